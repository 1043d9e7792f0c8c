/*
 * Lets an implementing type report its size as an integer width and height.
 */
package com.nordevex.allformate.videoplay.Common;

public interface ISize {
    int width();

    int height();
}
