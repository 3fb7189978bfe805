package it.sephiroth.android.library.xtooltip;

/**
 * Stand-in for the xtooltip library's ClosePolicy, written from this app's calls:
 * new ClosePolicy.Builder().inside(..).outside(..).consume(..).build(). Tells a Tooltip whether a
 * touch on it (inside) or elsewhere on the screen (outside) closes it. consume is kept as given:
 * the tooltip window never takes focus, so a touch elsewhere always reaches the screen below too.
 */
public class ClosePolicy {

    final boolean inside;
    final boolean outside;
    final boolean consume;

    private ClosePolicy(boolean inside, boolean outside, boolean consume) {
        this.inside = inside;
        this.outside = outside;
        this.consume = consume;
    }

    public static class Builder {

        private boolean inside = true;
        private boolean outside = true;
        private boolean consume;

        public Builder inside(boolean value) {
            inside = value;
            return this;
        }

        public Builder outside(boolean value) {
            outside = value;
            return this;
        }

        public Builder consume(boolean value) {
            consume = value;
            return this;
        }

        public ClosePolicy build() {
            return new ClosePolicy(inside, outside, consume);
        }
    }
}
