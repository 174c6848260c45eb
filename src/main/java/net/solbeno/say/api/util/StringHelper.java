/*
 * Formats numbers, dates, byte counts, follower counts and label strings for display, signs
 * request URLs and bodies with HMAC-SHA1, and computes SHA-1 hex digests of files. The
 * locale-dependent formatters all go through getDeviceLocale, which reads the locale from the
 * Context's current resource configuration on each call. The signing overloads each reduce to a
 * byte message passed to hashHmac, with a key built once at class load. Most failures are logged
 * and turned into an empty string or null rather than thrown.
 */
package net.solbeno.say.api.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.google.api.client.http.ByteArrayContent;
import com.google.api.client.http.HttpContent;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.lang.StringUtils;

import roboguice.util.Ln;

public class StringHelper {

    private static final String MESSAGE_DIGEST_ALGORITHM = "SHA1";
    private static final String HMAC_SHA_1 = "HmacSHA1";

    /**
     * Built once at class load and shared; every getSignatureHash overload uses it as the HMAC
     * key.
     */
    protected static final String ZIG_SHA = initZigSha();

    /**
     * Decodes the obfuscated api-token used to sign requests.
     */
    private static String initZigSha() {
        byte[] localStaticTokenObj = {0, 0, 0, 0, 0, 0, 0, 0};

        //This is a reversible operation
        for(int index = 0; index < localStaticTokenObj.length; index++) {
            localStaticTokenObj[index] = (byte) (localStaticTokenObj[index] ^ 0xFFFFFFCC);
        }
        // Uses the platform default charset, the same one key.getBytes() uses when hashHmac turns
        // the key back into bytes.
        return new String(localStaticTokenObj);
    }
    
    
    /**
     * Used only for the locale lookup in getDeviceLocale.
     */
    private final Context mContext;

    public StringHelper(Context context) {
        mContext = context;
    }

	/**
	 * Grouping and decimal separators follow the device locale, so the same number can show as
	 * 1,234,567 or 1.234.567.
	 */
	public String prettifyNumber(long number) {
		return getNumberFormatForDeviceLocale().format(number);
	}
	
	public String prettifyNumber(double number) {
		return getNumberFormatForDeviceLocale().format(number);
	}
	
	public String prettifyDate(Date date) {
		// A new formatter is created on every call, so no formatter instance is shared between
		// calls or threads.
		return getDateFormatForDeviceLocale(DateFormat.MEDIUM).format(date);
	}
	
	protected NumberFormat getNumberFormatForDeviceLocale() {
		return NumberFormat.getInstance(getDeviceLocale());		
	}
	
	protected DateFormat getDateFormatForDeviceLocale(int dateStyle) {
		return DateFormat.getDateInstance(dateStyle, getDeviceLocale());		
	}
	
	/**
	 * Read fresh on each call, so a change of device locale takes effect on the next format.
	 */
	protected Locale getDeviceLocale() {
		final Resources res = mContext.getResources();
		final Configuration sysConfig = res.getConfiguration();
		return sysConfig.locale;
	}
	
    /**
     * Integer division truncates: 1,572,864 bytes give "1 MB", 1,048,575 give "1023 kB", and
     * anything under 1024 gives "0 kB".
     */
    public String formatBytes(final long numBytes) {
        if (numBytes >= (1024 * 1024))  {
            return (numBytes/(1024 * 1024)) + " MB";
        }
        return (numBytes/1024) + " kB";
    }
	
    /**
     * Digest post body from java Request class object.
     */
    public String getSignatureHash(final String url, final HttpContent postContent) {
        // A null body is rejected; bodiless requests use the URL-only overload or an empty array.
        if(postContent == null) {
            throw new IllegalArgumentException("Post content should not be null");
        }
        final ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // A write failure is only logged, and the bytes written so far are still signed.
            postContent.writeTo(bos);
        } catch (IOException e) {
            Ln.v("Could not extract post body from http request when signing request");
            Ln.d(e);
        }
        // Non-ByteArrayContent bodies pass through a default-charset String and back to bytes
        // before signing.
        if(postContent instanceof ByteArrayContent) {
            return getSignatureHash(url, bos.toByteArray());
        }
        return getSignatureHash(url, bos.toString().getBytes());
    }
	
    /**
     * Digest post body. Post-data can be an empty array.
     */
    public String getSignatureHash(final String url, byte[] postData) {
        // The message is the URL bytes followed by the body bytes, so an empty body signs exactly
        // what the URL-only overload signs.
        final byte[] data = new byte[url.getBytes().length + postData.length];
        System.arraycopy(url.getBytes(), 0, data, 0, url.getBytes().length);
        System.arraycopy(postData, 0, data, url.getBytes().length, postData.length);
        return hashHmac(data, StringHelper.ZIG_SHA);
    }
    
    /**
     * @param url reDirectUrl
     * @return signature
     */
    public String getSignatureHash(final String url) {
        return hashHmac(url.getBytes(), StringHelper.ZIG_SHA);
    }
	
	protected String hashHmac(final byte[] value, final String key) {
		String output = "";
		try {
		    // Both the key and the message bytes use the platform default charset.
		    final SecretKeySpec secret = new SecretKeySpec(key.getBytes(), HMAC_SHA_1);		
			Mac mac = Mac.getInstance(HMAC_SHA_1);
			mac.init(secret);
			byte[] digest = mac.doFinal(value);
			Formatter formatter = new Formatter();
			// Two lowercase hex digits per byte give a 40-character result for the 20-byte SHA-1
			// MAC.
			for (byte b : digest) {
				formatter.format("%02x", b);
			}
			output = formatter.toString();
		} catch(Exception e) {
			// Any exception leaves output as the empty string it was initialized to.
			Ln.d(e, "Exception [%s]", e.getMessage());
		}
		return output;
	}
	
	public String getStacktrace(Throwable throwable) {
		final StringWriter stringWriter = new StringWriter();
		final PrintWriter printWriter = new PrintWriter(stringWriter);
		// printStackTrace also writes any chained causes, so the string holds the whole chain.
		throwable.printStackTrace(printWriter);
		return stringWriter.toString();
	}

	/**
	 * Returns the lowercase hex SHA-1 of the file's contents, or null if the algorithm is missing
	 * or the file cannot be opened or read.
	 */
	public String getSha1(String filePath) {
		try {
			MessageDigest messageDigest = MessageDigest.getInstance(MESSAGE_DIGEST_ALGORITHM);

			FileInputStream fis = new FileInputStream(filePath);
			// Reads in 8 KB chunks, so large files are hashed without being loaded whole.
			byte[] dataBytes = new byte[1024*8];
			int numRead = 0;

			try {
				while ((numRead = fis.read(dataBytes)) != -1) {
					messageDigest.update(dataBytes, 0, numRead);
				}
			} finally {
				// Closing in finally releases the file even when a read throws; that IOException
				// then reaches the catch below, and null is returned.
				fis.close();
			}

			byte[] mdBytes = messageDigest.digest();

			StringBuffer stringBuffer = new StringBuffer("");
			for (int i = 0; i < mdBytes.length; i++) {
				// Adding 0x100 forces three hex digits and substring(1) drops the first one, which
				// keeps a leading zero: byte 0x0a gives "10a", then "0a".
				stringBuffer.append(Integer.toString((mdBytes[i] & 0xFF) + 0x100, 16).substring(1));
			}

			return stringBuffer.toString();

		} catch (NoSuchAlgorithmException e) {
			Ln.v("Could not found the requested algorithm: %s", MESSAGE_DIGEST_ALGORITHM);
		} catch (FileNotFoundException e) {
			Ln.v("Could not read %s", filePath);
		} catch (IOException e) {
			Ln.v("Could not read FileInputStream for with file path %s", filePath);
		}
		return null;
	}

	/**
	 * Function to format strings to the pattern used
	 * in the analytics. It substitutes the '&' with "and",
	 * " " and "/" with "_", makes all the string lowercase
	 * @param name The string to be modified
	 * @return Returns formated string without uppercase letters
	 */
	public static String getAnalyticsFormat(String name) {
		String res;
		// The ampersand is replaced before spaces, so "Rock & Roll/Pop" becomes "Rock and
		// Roll/Pop", then "Rock_and_Roll_Pop", then "rock_and_roll_pop".
		res = StringUtils.replace(name, "&", "and");
		res = StringUtils.replace(res, " ", "_");
		res = StringUtils.replace(res, "/", "_");
		return res.toLowerCase();
	}
	
	/**
	 * Function to format the date to be more readable
	 * @param dateTime time since 1970, in seconds
	 * @return formated date 
	 */
	public String prettifyDate(long dateTime) {
	    // Seconds are scaled to milliseconds in long arithmetic; for example, 86400 becomes
	    // 86,400,000 ms, one day after the epoch.
	    Date date = new Date(dateTime*1000);
		return getDateFormatForDeviceLocale(DateFormat.MEDIUM).format(date);
	}
	
	/**
	 * A null list gives an empty string. A separator is added only once the builder holds text, so
	 * leading empty strings get none: ["", "a"] gives "a".
	 */
	public String getSeparatedString(List<String> stringList, String separator) {
		StringBuilder stringBuilder = new StringBuilder();
		if(stringList != null) {
	        for (String string : stringList) {
	            if (stringBuilder.length() > 0) {
	            	stringBuilder.append(separator);
	            }
	            stringBuilder.append(string);
	        }
		}
        return stringBuilder.toString();
	}

	public String formatFollowersNr(int nrFollowers) {
		// Values below 1000, including negatives, are printed whole; the US locale keeps the
		// decimal mark a dot in the branches below.
		String followersFormat = String.format(Locale.US, "%d", nrFollowers);
		if(nrFollowers >= 1000 && nrFollowers<1000000) {
		    // Rounded to one decimal: 1,500 gives "1.5K", and 999,999 gives "1000.0K" because
		    // 999.999 rounds up.
		    followersFormat = String.format(Locale.US, "%.1fK", nrFollowers/1000.0);
		}else if(nrFollowers >= 1000000) {
		    // For example, 2,345,678 gives "2.3M".
		    followersFormat = String.format(Locale.US, "%.1fM", nrFollowers/1000000.0);
		}
		return followersFormat;
	}

    public static String getIconsFormat(String aString) {
        // Lowercases the input, splits it on underscores and capitalizes each part, so
        // "NEW_RELEASES" becomes "New Releases".
        String[] strings = aString.toLowerCase().split("_");
        String formattedString = "";

        // Empty parts from doubled underscores still get a space, so "A__B" gives "A  B"; trailing
        // underscores are dropped by split.
        for (int i = 0; i < strings.length; i++) {
            formattedString += StringUtils.capitalize(strings[i]);

            if (i != strings.length - 1) {
                formattedString += " ";
            }
        }

        return formattedString;
    }
}
