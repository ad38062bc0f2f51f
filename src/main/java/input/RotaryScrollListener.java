/*
 * Node callbacks for rotary scroll events, with a preview pass and a main pass that each return a
 * boolean.
 */
package input;

import node.ModifierNode;

public interface RotaryScrollListener extends ModifierNode {
    boolean onRotaryScroll(RotaryScrollEvent event);

    boolean onRotaryScrollPreview(RotaryScrollEvent event);
}
