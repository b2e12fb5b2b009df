package zalsarix.shriramayanchaupaee;

public class TimeUtils {
    /**
     * Works in whole seconds, so e.g. 1999 ms over 10000 ms gives 1 / 10 = 10%. If total_duration
     * is under 1000 ms the divisor is 0: NaN becomes 0 and Infinity becomes Integer.MAX_VALUE
     * through the int cast.
     */
    public int percentage(long current_duration, long total_duration) {
        int ut_current_seconds = (int) (current_duration / 1000);
        int ut_total_seconds = (int) (total_duration / 1000);
        return (int) (((double) ut_current_seconds / ut_total_seconds) * 100);
    }

    /**
     * Formats as [h:]mm:ss; hours are unpadded and left out when 0. Example: 3725000 ms gives
     * "1:02:05" and 65000 ms gives "01:05".
     */
    public String formatTime(long milliseconds) {
        int hours = (int) ((milliseconds / 1000) / 3600);
        int minutes = (int) (((milliseconds / 1000) / 60) % 60);
        int seconds = (int) (milliseconds / 1000) % 60;
        String hourPart = hours > 0 ? hours + ":" : "";
        String secondPart = seconds < 10 ? "0" + seconds : "" + seconds;
        String minutePart = minutes < 10 ? "0" + minutes : "" + minutes;
        return hourPart + minutePart + ":" + secondPart;
    }

    /**
     * Truncates to whole seconds, e.g. 50% of 125500 ms uses 125 s, giving 62.5, then 62, then
     * 62000 ms.
     */
    public int percentToMillis(int percentage, int total_time_millis) {
        int seconds = (int) (((double) percentage / 100) * (total_time_millis / 1000));
        return seconds * 1000;
    }
}
