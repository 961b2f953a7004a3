/*
 * Supplies the key ResponseHandler uses to decrypt reply data. hasToken decides whether decryption
 * happens at all.
 */
package app.net.request;

public interface TokenSource {
    String getToken();

    boolean hasToken();
}
