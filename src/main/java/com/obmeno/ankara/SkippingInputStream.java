package com.obmeno.ankara;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Skips the full requested count: when the wrapped stream skips nothing,
 * a single byte is read instead, until the end of the stream.
 */
final class SkippingInputStream extends FilterInputStream {
    
    /**
     * The Constructor.
     * @param in The InputStream to wrap.
     */
    public SkippingInputStream(InputStream in) {
        super(in);
    }
    
    /* (non-Javadoc)
     * @see java.io.FilterInputStream#skip(long)
     */
    @Override
    public long skip(long byteCount) throws IOException {
        long remaining = byteCount;

        while (remaining > 0) {
            long skipCount = in.skip(remaining);

            // A zero skip does not mean end of stream, so one byte is read to tell a stalled
            // stream from its end.
            if (skipCount == 0) {
                if (read() >= 0) {
                    skipCount = 1;
                } else {
                    break;
                }
            }

            remaining -= skipCount;
        }

        // Bytes actually skipped: fewer than requested only at end of stream, and 0 for a zero or
        // negative count.
        return byteCount - remaining;
    }

}
