package zalsarix.shriramayanchaupaee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Transformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CircleAnimationTest {
    /**
     * One Transformation is shared by every step, so an offset that a step does not overwrite
     * stays in the matrix.
     */
    private final Transformation t = new Transformation();

    /**
     * Runs one frame at an interpolated time from 0 to 1 and returns only the translation it set,
     * as {x, y}.
     */
    private float[] step(CircleAnimation animation, float time) {
        animation.applyTransformation(time, t);
        float[] values = new float[9];
        t.getMatrix().getValues(values);
        return new float[] {values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]};
    }

    @Test
    public void circlesTheViewCentreOncePerDuration() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.layout(10, 20, 111, 120);
        CircleAnimation animation = new CircleAnimation(view, 50);
        // centre (10 + 101 / 2, 20 + 100 / 2) = (60, 70); each frame moves the view by its offset from there
        animation.initialize(101, 100, 400, 400);
        assertTrue(animation.isInitialized());   // else the view initializes it again every frame

        // Starts just after 0 because time 0 keeps the previous offset, as the last check shows.
        float[] d = step(animation, 0.0001f);
        assertEquals(0, d[0], 0.1);      // starts at 90 degrees: radius below the centre
        assertEquals(50, d[1], 0.1);
        d = step(animation, 0.25f);      // left of the centre
        assertEquals(-50, d[0], 0.1);
        assertEquals(0, d[1], 0.1);
        // A time between the quarter points checks that the path is a circle and not a square: the
        // hypotenuse must still equal the radius of 50.
        d = step(animation, 0.26f);      // a small step on, still a radius away
        assertEquals(50, Math.hypot(d[0], d[1]), 0.1);
        d = step(animation, 0.5f);       // above the centre
        assertEquals(0, d[0], 0.1);
        assertEquals(-50, d[1], 0.1);
        d = step(animation, 1f);         // one whole turn: below again
        assertEquals(0, d[0], 0.1);
        assertEquals(50, d[1], 0.1);
        d = step(animation, 0f);         // time 0 repeats the last offset
        assertEquals(0, d[0], 0.1);
        assertEquals(50, d[1], 0.1);
    }
}
