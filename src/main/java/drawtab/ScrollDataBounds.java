/*
 * Pairs a FixedScrollData with a Rectangle; both references are stored exactly as passed.
 */
package drawtab;

import java.awt.Rectangle;

import zentavan.FixedScrollData;

public class ScrollDataBounds {
	FixedScrollData data;
	public Rectangle bounds;

	public ScrollDataBounds(FixedScrollData data, Rectangle r) {
		this.data = data;
		this.bounds = r;
	}
}
