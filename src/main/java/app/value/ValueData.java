/*
 * Mutable holder for a string value and an int code, with an expiry time.
 */
package app.value;

public final class ValueData {
    /**
     * Epoch milliseconds, set when the object is created to one day (86400000 ms) later.
     */
    public long expiresAt = System.currentTimeMillis() + 86400000L;
    public String value = null;
    public int code = 0;

    @Override
    public final String toString() {
        return "ValueData{" +
                "value='" + value + '\'' +
                ", code=" + code +
                ", expired=" + expiresAt +
                '}';
    }
}
