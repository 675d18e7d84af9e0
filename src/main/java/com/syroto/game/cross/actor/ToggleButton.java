/*
 * Two-state image button built on View: a touch listener tracks whether it is held and flips a
 * checked flag on release, and draw picks one of four atlas regions from those two flags. The
 * touch listener and setChecked both report the new state to an optional OnCheckedChangeListener,
 * while setEnable only decides whether a release can flip it.
 */
package com.syroto.game.cross.actor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * <h>实现一个可以自己实现状态的按钮。状态：可点击，不可点击；按下、选中、正常。
 * 
 */

public class ToggleButton extends View {

	private TextureAtlas.AtlasRegion region_normal_normal;// 未按下未选中
	private TextureAtlas.AtlasRegion region_pressed_normal;// 按下未选中
	private TextureAtlas.AtlasRegion region_normal_checked;// 未按下选中
	private TextureAtlas.AtlasRegion region_pressed_checked;// 按下选中
	private boolean bPressed;// 是否按下
	private boolean bChecked;// 是否选中
	private boolean bEnable;// 是否可点

	private OnCheckedChangeListener mCheckedListener;// 选中监听器

	public int iStag;// 标签号

	/**
	 * 
	 * @param atlas
	 *            TextureAtlas
	 * @param normal_normal
	 *            未按下 未选中
	 * @param pressed_normal
	 *            按下 未选中
	 * @param normal_checked
	 *            未按下 选中
	 * @param pressed_checked
	 *            按下 选中
	 * @param align_type
	 *            对齐方式
	 */
	public ToggleButton(TextureAtlas atlas, String normal_normal,
			String pressed_normal, String normal_checked,
			String pressed_checked, int align_type, float x, float y) {
		this(atlas, normal_normal, pressed_normal, normal_checked,
				pressed_checked, align_type, x, y, null);

	}

	public ToggleButton(TextureAtlas atlas, String normal_normal,
			String pressed_normal, String normal_checked,
			String pressed_checked, int align_type, float x, float y,
			String name) {
		// FILL_TYPE_NONE sizes the button from the normal_normal region times SCALE and align_type
		// places it; the other three regions are drawn at that same size.
		super(atlas, normal_normal, x, y, View.FILL_TYPE_NONE, align_type,
				name);
		region_normal_normal = atlas.findRegion(normal_normal);
		region_pressed_normal = atlas.findRegion(pressed_normal);
		region_normal_checked = atlas.findRegion(normal_checked);
		region_pressed_checked = atlas.findRegion(pressed_checked);

		bPressed = false;
		// Starts checked, so the first valid release unchecks it.
		bChecked = true;
		bEnable = true;

		// mListener is set by a field initializer, which runs before this body, so it is non-null
		// here.
		addListener(mListener);
	}

	/**
	 * 设置选中监听器
	 * 
	 * @param listener
	 */
	public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
		this.mCheckedListener = listener;
	}

	/**
	 * 是否选中
	 * 
	 * @param bChecked
	 */
	public void setChecked(boolean bChecked) {
		// Notifies the listener even when the value does not change.
		this.bChecked = bChecked;
		if (this.mCheckedListener != null) {
			this.mCheckedListener.onCheckedChange(this, this.bChecked);
		}
	}

	/**
	 * 设置可点击
	 * 
	 * @param bEnable
	 */
	public void setEnable(boolean bEnable) {
		// Disabling does not stop touchDown, so a disabled button still shows its pressed image
		// while held.
		this.bEnable = bEnable;
	}

	// 输入触发监听
	private InputListener mListener = new InputListener() {

		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			bPressed = true;
			// Returning true claims the touch, so this listener also receives the matching
			// touchUp.
			return true;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			bPressed = false;
			if (bEnable && hit(x, y, true) != null) {
				// touchUp comes after a handled touchDown wherever the pointer is released, so
				// releasing outside the bounds cancels the press.
				bChecked = !bChecked;
				if (ToggleButton.this.mCheckedListener != null) {
					ToggleButton.this.mCheckedListener.onCheckedChange(
							ToggleButton.this, bChecked);
				}
			}
		}

	};

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {

		// bPressed chooses between the pressed and normal images and bChecked between their
		// checked and unchecked forms; super.draw is not called.
		if (this.bPressed) {
			if (this.bChecked) {
				batch.draw(this.region_pressed_checked, getX(), getY(),
						getWidth(), getHeight());
			} else {
				batch.draw(this.region_pressed_normal, getX(), getY(),
						getWidth(), getHeight());
			}
		} else {
			if (this.bChecked) {
				batch.draw(this.region_normal_checked, getX(), getY(),
						getWidth(), getHeight());
			} else {
				batch.draw(this.region_normal_normal, getX(), getY(),
						getWidth(), getHeight());
			}
		}

	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		// Bounds test in local coordinates with strict comparisons, so points on an edge (x or y
		// of 0, or equal to width or height) miss; the touchable flag is ignored.
		return x > 0 && y > 0 && x < getWidth() && y < getHeight() ? this
				: null;
	}

}
