/*
 * Base image actor that sizes itself from an atlas region and a fill type, then positions itself
 * relative to a chosen screen corner. It draws nothing itself, and subclasses such as ToggleButton
 * supply the drawing.
 */
package com.syroto.game.cross.actor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.syroto.game.cross.Constant;

/**
 * 选定图片，填充类型，定位方位实现图片显示
 * 
 */

public class View extends Actor {

	/**
	 * 填充类型无填充
	 */
	public static final int FILL_TYPE_NONE = 0;

	/**
	 * 填充类型宽填充
	 */
	public static final int FILL_TYPE_WIDTH = 1;

	/**
	 * 填充类型高填充
	 */
	public static final int FILL_TYPE_HEIGHT = 2;

	/**
	 * 填充类型长宽填充
	 */
	public static final int FILL_TYPE_BOTH = 3;

	/**
	 * 对齐方式为左下
	 */
	public static final int ALIGN_TYPE_LEFT_BOTTOM = 4;

	/**
	 * 对齐方式为左上
	 */
	public static final int ALIGN_TYPE_LEFT_TOP = 5;

	/**
	 * 对齐方式为右下
	 */
	public static final int ALIGN_TYPE_RIGHT_BOTTOM = 6;

	/**
	 * 对齐方式为右上
	 */
	public static final int ALIGN_TYPE_RIGHT_TOP = 7;

	/**
	 * Sets only the name; size and position stay at the Actor defaults.
	 */
	public View(String name) {
		super();

		setName(name);
	}

	/**
	 * @param atlas
	 *            获得TextureAltas
	 * @param region_name
	 *            指定的图片
	 * @param x
	 * @param y
	 * @param fill_type
	 *            填充类型 例：FILL_TYPE_BOTH 宽长都填充
	 * @param align_type
	 *            定位 例:ALIGN_TYPE_LEFT_BOTTOM 左下方对齐
	 * @param name
	 *            图片标签
	 */
	public View(TextureAtlas atlas, String region_name, float x, float y,
			int fill_type, int align_type, String name) {
		super();
		setName(name);

		TextureRegion region = atlas.findRegion(region_name);

		// Size is set before alignment because the right and top cases subtract getWidth and
		// getHeight. An unknown fill_type leaves the size at the Actor default.
		switch (fill_type) {
		case FILL_TYPE_NONE:
			setWidth(region.getRegionWidth() * Constant.SCALE);
			setHeight(region.getRegionHeight() * Constant.SCALE);

			break;
		case FILL_TYPE_WIDTH:
			setWidth(Constant.SCREEN_WIDTH);
			setHeight(region.getRegionHeight() * Constant.SCALE);

			break;
		case FILL_TYPE_HEIGHT:
			setWidth(region.getRegionWidth() * Constant.SCALE);
			setHeight(Constant.SCREEN_HEIGHT);

			break;
		case FILL_TYPE_BOTH:
			setWidth(Constant.SCREEN_WIDTH);
			setHeight(Constant.SCREEN_HEIGHT);

			break;
		}

		// x and y are offsets from the chosen screen corner, truncated to whole pixels: RIGHT_TOP
		// on a screen 480 wide with width 100 and x 10 gives X = 370. An unknown align_type leaves
		// the position unset.
		switch (align_type) {
		case ALIGN_TYPE_LEFT_BOTTOM:
			setX((int) x);
			setY((int) y);

			break;
		case ALIGN_TYPE_LEFT_TOP:
			setX((int) x);
			setY((int) (Constant.SCREEN_HEIGHT - getHeight() - y));

			break;
		case ALIGN_TYPE_RIGHT_BOTTOM:

			setX((int) (Constant.SCREEN_WIDTH - getWidth() - x));
			setY((int) y);

			break;
		case ALIGN_TYPE_RIGHT_TOP:
			setX((int) (Constant.SCREEN_WIDTH - getWidth() - x));
			setY((int) (Constant.SCREEN_HEIGHT - getHeight() - y));

			break;
		}

	}

	/**
	 * Empty, so a plain View is never visible.
	 */
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
	}

}
