/*
 * Unit tests for TimeUtils: formatTime gives mm:ss and adds an unpadded hours field past one hour,
 * percentage truncates toward zero, and percentToMillis turns a bar position back into
 * milliseconds.
 */
package zalsarix.shriramayanchaupaee;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeUtilsTest {
    private final TimeUtils time = new TimeUtils();

    @Test
    public void formatsPercentagesAndSeekTargets() {
        assertEquals("00:00", time.formatTime(0));
        assertEquals("01:05", time.formatTime(65_000));
        assertEquals("59:59", time.formatTime(3_599_999));
        // 3 725 000 ms is 1 h 2 min 5 s, and hours show only once they are non-zero.
        assertEquals("1:02:05", time.formatTime(3_725_000));

        assertEquals(10, time.percentage(1_999, 10_000));
        assertEquals(50, time.percentage(90_000, 180_000));
        assertEquals(100, time.percentage(180_000, 180_000));
        assertEquals(0, time.percentage(500, 999));

        // Results come out in whole thousands of milliseconds: 50 of 125 500 gives 62 000, not 62
        // 750.
        assertEquals(62_000, time.percentToMillis(50, 125_500));
        assertEquals(180_000, time.percentToMillis(100, 180_000));
        assertEquals(0, time.percentToMillis(0, 180_000));
    }
}
