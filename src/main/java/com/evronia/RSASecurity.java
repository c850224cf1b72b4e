/*
 * RSA helper that encrypts or decrypts with one public key embedded as a Base64 X.509 string. The
 * string, byte-array and stream exec overloads each narrow to the stream form. Strings become
 * UTF-8 bytes for encryption or Base64-decoded bytes for decryption, and bytes are wrapped in
 * in-memory streams. The stream form initializes an RSA/ECB/PKCS1Padding cipher and processes
 * input in blocks sized from the key length; overloads without a size use 2048 bits.
 */
package com.evronia;

import android.annotation.SuppressLint;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import org.apache.commons.io.IOUtils;

public class RSASecurity{
	/**
	* 密钥长度，越长破解难度越大.
	*/
	public static enum KeySize{
		/**
		 * The only size; its value is in bits and sets the block sizes in encrypt and decrypt.
		 */
		SIZE_2048(2048);
		private int _value;
		private KeySize(int value){
			_value = value;
		}
		public int value(){ return _value; }
	}

	public static enum Mode{
		PUBKEY_ENCRYPT,
		PUBKEY_DECRYPT
	}

/**
 * Returns the same Base64 key whatever size is passed.
 */
private static final String getPublicKeyString(final KeySize size){
return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEApfYLNZFakCwXYaVjStghaJgW7WEd1j2inIxhnRpMUU3t4UouIUykxpMt6q2rO5jeJvP7P6nxD4U+Q/DMyaoyPZK6MqLwoHxKk03ZiBwrpLEAwplRtnJJHIL7xe3Qf7xCnk2gSdyRYordvszp+Hspp5J0c0xuV3yQp9mLSRoGNbdaLlP7u5Go0tUb2cIN85C7FTNosjTb7iRvsY4WqqmWjjBWW/vG3YgyWEzYRkZi5/RGFV2JhgY5pn65D6jPE5i7ce/e363hICJPYEfCi9hd7lKFgcwzkG4kDpLH/kZUMRZO7BK8ff+0I2/scF1Jfl94kT0lFALQRXlhjrrThuYe5QIDAQAB";
}

	public static String exec(final String data, final Mode mode) throws Exception{
		return exec(data, mode, KeySize.SIZE_2048);
	}

	public static String exec(final String data, final Mode mode, final KeySize size) throws Exception{
		// Null in gives null out. Encryption output is Base64 without line breaks, and decryption
		// input must use that same form.
		if (data == null) return null;
		if (mode == Mode.PUBKEY_ENCRYPT)
			return Base64.encodeToString(exec(data.getBytes("UTF-8"), mode, size), Base64.NO_WRAP);
		else
			return new String(exec(Base64.decode(data, Base64.NO_WRAP), mode, size), "UTF-8");
	}

	public static byte[] exec(final byte[] data, final Mode mode) throws Exception{
		return exec(data, mode, KeySize.SIZE_2048);
	}

	public static byte[] exec(final byte[] data, final Mode mode, final KeySize size) throws Exception{
		if (data == null) return null;

		ByteArrayOutputStream baos = null;
		ByteArrayInputStream bais = null;
		try{
			baos = new ByteArrayOutputStream();
			bais = new ByteArrayInputStream(data);

			exec(bais, baos, mode, size);
			return baos.toByteArray();
		}
		finally{
			// The result was already copied out by toByteArray, so closing the in-memory streams
			// does not affect it.
			IOUtils.closeQuietly(baos);
			IOUtils.closeQuietly(bais);
		}
	}

	public static void exec(final InputStream in, final OutputStream os, final Mode mode) throws Exception{
		exec(in, os, mode, KeySize.SIZE_2048);
	}

	@SuppressLint("TrulyRandom")
	public static void exec(final InputStream in, final OutputStream os, final Mode mode, final KeySize size) throws Exception{
		final Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

		switch (mode){
		case PUBKEY_ENCRYPT:
			cipher.init(Cipher.ENCRYPT_MODE, getPublicKey(size));
			encrypt(cipher, in, os, size);
			break;
		case PUBKEY_DECRYPT:
			// Decryption also uses the public key, so it applies to data encrypted with the
			// matching private key.
			cipher.init(Cipher.DECRYPT_MODE, getPublicKey(size));
			decrypt(cipher, in, os, size);
			break;
		}
	}

	private static void encrypt(Cipher cipher, InputStream in, OutputStream os, KeySize size) throws Exception{
		// PKCS1 填充占用 11 字节
		byte[] buf = new byte[(size.value() / 8) - 11];
		for (int len = 0; ;){
			len = in.read(buf);
			if (len == -1) break;
			os.write(cipher.doFinal(buf, 0, len));
		}
	}

	private static void decrypt(Cipher cipher, InputStream in, OutputStream os, KeySize size) throws Exception{
		// Reads 256-byte blocks, matching what encrypt writes per chunk; each is decrypted on its
		// own and the plaintext pieces are concatenated.
		byte[] buf = new byte[size.value() / 8];
		for (; ;){
			if (in.read(buf) == -1) break;
			os.write(cipher.doFinal(buf));
		}
	}

	/**
	 * On every call, decodes the Base64 key and parses it as an X.509 public key spec into an RSA
	 * PublicKey.
	 */
	private static PublicKey getPublicKey(final KeySize size) throws Exception{
		byte[] keyBytes = Base64.decode(getPublicKeyString(size), Base64.NO_WRAP);

		X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		PublicKey publicKey = keyFactory.generatePublic(keySpec);

		return publicKey;
	}
}
