/*
 * Helpers for a lock-pattern widget: a hit test for a touch near a cell, and SHA-1 hashing of a
 * drawn pattern so it can be compared with a stored hash. matchesPattern rehashes the drawn cells
 * with hashPattern and compares the bytes.
 */
package app.lockpattern;

import com.star.lockpattern.widget.LockPatternView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

public class LockPatternUtils {

    public static boolean isWithinRadius(float x, float y, float radius,
                                   float centerX, float centerY, float adjust) {
        // adjust is added to both offsets: with x 13, centerX 10, y 4, centerY 0 and adjust 0 the
        // distance is 5, inside a radius of 6 but not of 5.
        double distance = Math.sqrt((x - centerX+adjust) * (x - centerX+adjust)+
                ((y - centerY+adjust)) * (y - centerY+adjust));

        return distance < radius;
    }

    public static byte[] hashPattern(List<LockPatternView.Cell> pattern) {
        if (pattern == null) {
            return null;
        }

        final int patternSize = pattern.size();

        byte[] res = new byte[patternSize];
        for (int i = 0; i < patternSize; i++) {
            LockPatternView.Cell p = pattern.get(i);
            // Each cell becomes one byte of its index, in drawing order, so the same cells drawn
            // in another order hash differently.
            res[i] = (byte) (p.getIndex() );
        }
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            return md.digest(res);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return res;
    }

    public static boolean matchesPattern(List<LockPatternView.Cell> pattern, byte[] storedPattern) {
        if (pattern == null || storedPattern == null) {
            return false;
        }
        // A null on either side never matches; otherwise the stored bytes must equal the new hash
        // exactly.
        if (Arrays.equals(storedPattern, hashPattern(pattern))) {
            return true;
        } else {
            return false;
        }
    }

}
