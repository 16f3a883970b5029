// Replacement of the B4A library class ByteConverter (agraham), written from its callers in this app:
// byte arrays to floats in the chosen byte order (big-endian unless set).
package anywheresoftware.b4a.agraham.byteconverter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteConverter {
	private ByteOrder order = ByteOrder.BIG_ENDIAN;

	public void setLittleEndian(boolean littleEndian) {
		order = littleEndian ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN;
	}

	/** Four bytes per float; a trailing partial group is ignored. */
	public float[] FloatsFromBytes(byte[] bytes) {
		float[] f = new float[bytes.length / 4];
		ByteBuffer.wrap(bytes).order(order).asFloatBuffer().get(f);
		return f;
	}
}
