/*
 * Computes one day's rise and set times as epoch milliseconds from a latitude, a longitude and a
 * reference time. It stores them, with a status, in public fields that each call overwrites. The
 * mean anomaly feeds a sine series for the ecliptic longitude, then a solar transit and
 * declination. The hour angle comes from the target altitude sine of -0.1047 rad, which is -6
 * degrees.
 */
package unnamed;

public final class SunriseCalculator {
    public static SunriseCalculator instance;
    public int status;
    public long riseTime;
    public long setTime;

    public final void computeSunTimes(double lat, double lon, long millis) {
        // Days since the J2000 epoch (2000-01-01 12:00 UTC).
        float days = (millis - 946728000000L) / 8.64E07F;
        float meanAnomaly = 0.01720197F * days + 6.24006F;
        double anomaly = meanAnomaly;
        double center1 = Math.sin(anomaly) * 0.03341960161924362 + anomaly;
        double center2 = Math.sin(2.0F * meanAnomaly) * 0.00034906598739326 + center1;
        double l = Math.sin(meanAnomaly * 3.0F) * 5.236000106378924e-06 + center2 + 1.796593063 + 3.141592653589793;
        double lonOffset = -lon / 360.0;
        // Rounds to the nearest whole day at this longitude; for lon 0 and days exactly 1.0,
        // round(0.9991) is 1, giving 1.0009.
        double approxTransit = Math.round(days - 0.0009F - lonOffset) + 0.0009F + lonOffset;
        double transit1 = Math.sin(anomaly) * 0.0053 + approxTransit;
        double transit = Math.sin(2.0 * l) * -0.0069 + transit1;
        double sin = Math.sin(l);
        double declination = Math.asin(Math.sin(0.4092797040939331) * sin);
        double latRad = 0.01745329238474369 * lat;
        double sinAltitude = Math.sin(-0.10471975803375244);
        double sinLat = Math.sin(latRad);
        double numerator = sinAltitude - Math.sin(declination) * sinLat;
        double cosLat = Math.cos(latRad);
        double cosHourAngle = numerator / (Math.cos(declination) * cosLat);
        // The sun never crosses the horizon on this day.
        if (cosHourAngle >= 1.0) {
            this.status = 1;
            this.riseTime = -1L;
            this.setTime = -1L;
            return;
        }
        // At or below -1 the status is 0, and at or above 1 it is 1; both cases set the times to
        // -1.
        if (cosHourAngle <= -1.0) {
            this.status = 0;
            this.riseTime = -1L;
            this.setTime = -1L;
            return;
        }
        // Dividing acos by 2π turns the hour angle into a fraction of a day; multiplied by 8.64E07
        // ms, it offsets the transit in both directions.
        double hourAngle = (float) (Math.acos(cosHourAngle) / 6.283185307179586);
        this.riseTime = Math.round((transit - hourAngle) * 8.64E07) + 946728000000L;
        // Status 0 means millis lies strictly between the rise and set times; otherwise the status
        // is 1.
        if ((this.setTime = Math.round((transit + hourAngle) * 8.64E07) + 946728000000L) > millis && this.riseTime < millis) {
            this.status = 0;
        } else {
            this.status = 1;
        }
    }
}
