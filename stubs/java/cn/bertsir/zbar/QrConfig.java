// Stand-in for bertsir zbar: the settings of a scan, made with QrConfig.Builder.
package cn.bertsir.zbar;

/**
 * This stand-in has no camera view; it asks for the code as text. So of the settings only the
 * description (the text shown to the user) is used. The setters with one-letter names set the
 * camera view's look and behaviour (colours, frame, sound, ...) and have no effect here.
 */
public class QrConfig {

    final String description;

    private QrConfig(Builder b) {
        description = b.description;
    }

    public static class Builder {
        private String description = "";

        public Builder n(boolean value) {
            return this;
        }

        public Builder o(boolean value) {
            return this;
        }

        public Builder p(boolean value) {
            return this;
        }

        public Builder q(boolean value) {
            return this;
        }

        public Builder r(boolean value) {
            return this;
        }

        public Builder s(int value) {
            return this;
        }

        public Builder s(boolean value) {
            return this;
        }

        public Builder t(int value) {
            return this;
        }

        public Builder u(int value) {
            return this;
        }

        public Builder v(int value) {
            return this;
        }

        public Builder w(int value) {
            return this;
        }

        public Builder x(int value) {
            return this;
        }

        public Builder y(int value) {
            return this;
        }

        /** The text shown to the user while scanning. */
        public Builder G(String text) {
            description = text;
            return this;
        }

        public QrConfig create() {
            return new QrConfig(this);
        }

        /** Same as {@link #create()}. */
        public QrConfig aW() {
            return create();
        }
    }
}
