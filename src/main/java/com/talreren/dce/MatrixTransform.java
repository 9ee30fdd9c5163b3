package com.talreren.dce;

import android.graphics.Matrix;
import android.graphics.PointF;

/**
 * Transforms the coordinates of the input image to the coordinates of the target frame/view.
 */
final class MatrixTransform{
    public Matrix matrix = new Matrix();
    public boolean flipped;

    public MatrixTransform(){}

    public MatrixTransform(Matrix matrix){
        // Copies the matrix so later changes to the caller's matrix do not affect this transform.
        this.matrix = new Matrix(matrix);
    }

    /**
     * Maps in place through a two-element array because Matrix works on float arrays.
     */
    public void mapPoint(PointF point){
        float[] ps = new float[]{point.x, point.y};
        matrix.mapPoints(ps);
        point.x = ps[0];
        point.y = ps[1];
    }

    public static void scalePoint(PointF point, float scale) {
        point.x *= scale;
        point.y *= scale;
    }
}
