/* Stand-in for the pay kit's native library megjb, which BWApp loads at start. It holds nothing:
   the pay kit stand-in in Java does all its work. */
