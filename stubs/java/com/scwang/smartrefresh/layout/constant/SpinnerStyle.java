// Stand-in for SmartRefreshLayout 1.x: how a header or footer moves while pulled.
package com.scwang.smartrefresh.layout.constant;

/**
 * Translate: the header or footer moves together with the content.
 */
public enum SpinnerStyle {
    /**
     * Only Translate is defined in this stub; the library also has Scale, FixedBehind, FixedFront
     * and MatchLayout.
     */
    Translate
}
