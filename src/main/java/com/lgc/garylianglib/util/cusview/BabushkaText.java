package com.lgc.garylianglib.util.cusview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A TextView whose text is made of pieces, each with its own colour, size and style. Add pieces,
 * then call {@link #display()}; call {@link #reset()} before building a new text.
 */
public class BabushkaText extends TextView {

    /**
     * Kept in the order added; display() renders them in this order and reset() empties the list.
     */
    private final List<Piece> pieces = new ArrayList<>();

    public BabushkaText(Context context) {
        super(context);
    }

    public BabushkaText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BabushkaText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only queues the piece; nothing shows until display() is called.
     */
    public void addPiece(Piece piece) {
        pieces.add(piece);
    }

    /**
     * Sets the text to the pieces added since the last reset.
     */
    public void display() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (Piece piece : pieces) {
            // start and end bracket the text just appended, so each piece's spans cover only its
            // own characters.
            int start = builder.length();
            builder.append(piece.text);
            int end = builder.length();
            // Android rejects zero-length SPAN_EXCLUSIVE_EXCLUSIVE spans, so an empty piece is
            // skipped before any span is set.
            if (end == start) {
                continue;
            }
            builder.setSpan(new ForegroundColorSpan(piece.textColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A size of 0 (the builder default) or less adds no size span and keeps the view's own
            // text size.
            if (piece.textSize > 0) {
                builder.setSpan(new AbsoluteSizeSpan(piece.textSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // NORMAL, the default, adds no StyleSpan, so the view's own typeface style applies.
            if (piece.style != Typeface.NORMAL) {
                builder.setSpan(new StyleSpan(piece.style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // The text is rebuilt from all queued pieces each time, so calling display() twice shows
        // the same text, not a doubled one.
        setText(builder);
    }

    /**
     * Drops all pieces and clears the text.
     */
    public void reset() {
        pieces.clear();
        // Clears the visible text as well, not only the queue.
        setText("");
    }

    /**
     * One styled part of the text.
     */
    public static class Piece {

        private final String text;
        private final int textColor;
        private final int textSize;
        private final int style;

        /**
         * Private: pieces are made only through Builder.
         */
        private Piece(Builder builder) {
            this.text = builder.text;
            this.textColor = builder.textColor;
            this.textSize = builder.textSize;
            this.style = builder.style;
        }

        public static class Builder {

            private final String text;
            private int textColor = Color.BLACK;
            /**
             * 0 means no size span.
             */
            private int textSize;
            private int style = Typeface.NORMAL;

            public Builder(String text) {
                // A null text becomes empty, and display() then skips the piece.
                this.text = text == null ? "" : text;
            }

            public Builder textColor(int textColor) {
                this.textColor = textColor;
                return this;
            }

            /**
             * @param textSize size in pixels
             */
            public Builder textSize(int textSize) {
                this.textSize = textSize;
                return this;
            }

            /**
             * @param style a Typeface style, e.g. Typeface.BOLD
             */
            public Builder style(int style) {
                this.style = style;
                return this;
            }

            public Piece build() {
                return new Piece(this);
            }
        }
    }
}
