package zalsarix.shriramayanchaupaee;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Moves a view along a circle of the given radius around its own centre, one full turn per
 * animation duration, starting at 90 degrees.
 */
public class CircleAnimation extends Animation{

    private View view;
    private float radius;
    private float centerX;
    private float centerY;
    private float d_x;
    private float d_y;

    public CircleAnimation(View view, float radius) {
        this.view = view;
        this.radius = radius;


    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {

        // At time 0 the previous offset is reused, so a repeat start does not jump.
        if(interpolatedTime == 0){
            t.getMatrix().setTranslate(d_x, d_y);

            return;
        }
        // Adding 90 makes the turn start at angle 90. With y pointing down on screen, that is
        // radius below the centre: cos = 0, sin = 1.
        float angle = interpolatedTime * 360 + 90;   //90 is our startangle

        angle = angle % 360;
        angle = (float) Math.toRadians(angle);

        float x_new = (float) (centerX + radius * Math.cos(angle));
        float y_new = (float) (centerY + radius * Math.sin(angle));      //y_new describes circular motion of object

        // setTranslate replaces the matrix each frame, so it takes the new point's offset from
        // the centre, not the step since the last frame.
        d_x = x_new - centerX;
        d_y = y_new - centerY;

        t.getMatrix().setTranslate(d_x, d_y);



    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // Integer division halves the size, e.g. width 101 gives 50 plus the view's left edge in
        // parent coordinates.
        centerX =  width / 2 + view.getLeft();
        centerY =  height / 2 + view.getTop();

    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
