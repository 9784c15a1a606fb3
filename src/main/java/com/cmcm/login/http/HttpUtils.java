package com.cmcm.login.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Utility methods supporting HttpClient.
 * 
 * @see HttpClient
 * 
 */
public final class HttpUtils {

    /**
     * Checks whether the specified host name may reference a local address. If
     * the DNS server is not resolving the name, this method returns false. It
     * should be used only for blacklisting local hosts.
     * 
     * @param host the host name to check.
     * @return true if the host is a local host.
     */
    public static boolean isLocalHost(String host) {
        boolean status = false;
        try {
            // This can block on a DNS lookup. Unresolvable names and lookup errors count as not
            // local.
            InetAddress address = InetAddress.getByName(host);
            // Wildcard, link-local and loopback addresses count as local. Site-local ranges such
            // as 192.168.x.x do not.
            if (address.isAnyLocalAddress() || address.isLinkLocalAddress() || address.isLoopbackAddress()) {
                status = true;
            }
        } catch (Exception e) {
            // ignored - assume that the host is not local
        }
        return status;
    }

    /**
     * Encodes the specified properties into a application/x-www-form-encoded
     * string.
     * 
     * @param parameters the parameters to encode.
     * @return the encoded parameters.
     */
    public static String encodeForm(Properties parameters) {
        StringBuffer text = new StringBuffer();
        // Pairs come out in the Properties hash order, not insertion order.
        for (Enumeration e = parameters.keys(); e.hasMoreElements();) {
            String name = (String)e.nextElement();
            String value = parameters.getProperty(name);
            if (text.length() > 0) {
                text.append('&');
            }
            // Spaces become "+" and reserved characters are percent-escaped, so b = "x y" encodes
            // as "b=x+y". Pairs are joined with "&".
            text.append(URLEncoder.encode(name)).append('=').append(URLEncoder.encode(value));
        }
        return text.toString();
    }

    /**
     * Extracts the charset from the content type, or provides a default value
     * when the content type does not include any charset.
     * 
     * @param contentType the content type of an HTTP request.
     * @param defaultCharset the default charset to use if contentType does not
     *            include a charset.
     * @see #readText(InputStream, String)
     */
    public static String extractCharset(String contentType, String defaultCharset) {
        String charset = defaultCharset;
        if (contentType != null) {
            // The match is case-sensitive and takes everything after "charset=". For example,
            // "text/html;charset=utf-8" gives "utf-8".
            int pos = contentType.indexOf("charset=");
            if (pos != -1) {
                charset = contentType.substring(pos + 8);
            }
        }
        return charset;
    }

    /**
     * Reads a text into a string buffer.
     * 
     * @param in the input stream to read.
     * @param encoding the encoding of the input stream, often in the form
     *            "Content-Type: text/plain;charset=utf-8".
     * @return a string with the contents of the file in the specified input
     *         stream.
     * @throws IOException if an I/O error occurs.
     */
    public static String readText(InputStream in, String encoding) throws IOException {
        StringBuffer text = new StringBuffer();
        // ISO-8859-1 is used when no charset is declared.
        String charset = HttpUtils.extractCharset(encoding, "iso-8859-1");
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, charset));

        String data;
        // Every line, including the last, gets "\n", and "\r\n" endings become "\n". For example,
        // "a\r\nb" reads as "a\nb\n".
        while ((data = reader.readLine()) != null) {
            text.append(data + "\n");
        }

        // The input stream is not closed here and stays with the caller.
        return text.toString();
    }
}
