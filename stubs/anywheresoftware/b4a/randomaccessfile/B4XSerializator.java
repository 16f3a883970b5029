// Replacement of the B4A library class B4XSerializator, written from its callers in this app: turns
// null, strings, boxed primitives, byte[], Object[], Lists and Maps into bytes and back (a tagged
// format of its own, read only by ConvertBytesToObject). Lists and Maps come back as B4A List / Map.
package anywheresoftware.b4a.randomaccessfile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class B4XSerializator {
	public byte[] ConvertObjectToBytes(Object o) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		write(new DataOutputStream(b), o);
		return b.toByteArray();
	}

	public Object ConvertBytesToObject(byte[] bytes) throws IOException {
		return read(new DataInputStream(new ByteArrayInputStream(bytes)));
	}

	private static void write(DataOutputStream out, Object o) throws IOException {
		if (o instanceof List)
			o = ((List) o).getObject();
		else if (o instanceof Map)
			o = ((Map) o).getObject();
		if (o == null) {
			out.writeByte('N');
		} else if (o instanceof String) {
			out.writeByte('S');
			// writeUTF throws an IOException for a string over 65535 encoded bytes, a limit the
			// library's serializator does not have.
			out.writeUTF((String) o);
		} else if (o instanceof Integer) {
			out.writeByte('I');
			out.writeInt((Integer) o);
		} else if (o instanceof Long) {
			out.writeByte('J');
			out.writeLong((Long) o);
		} else if (o instanceof Double) {
			out.writeByte('D');
			out.writeDouble((Double) o);
		} else if (o instanceof Float) {
			out.writeByte('F');
			out.writeFloat((Float) o);
		} else if (o instanceof Short) {
			out.writeByte('H');
			out.writeShort((Short) o);
		} else if (o instanceof Byte) {
			out.writeByte('B');
			out.writeByte((Byte) o);
		} else if (o instanceof Boolean) {
			out.writeByte('Z');
			out.writeBoolean((Boolean) o);
		} else if (o instanceof Character) {
			out.writeByte('C');
			out.writeChar((Character) o);
		} else if (o instanceof byte[]) {
			out.writeByte('b');
			out.writeInt(((byte[]) o).length);
			out.write((byte[]) o);
		} else if (o instanceof Object[]) {
			out.writeByte('a');
			out.writeInt(((Object[]) o).length);
			for (Object x : (Object[]) o)
				write(out, x);
		} else if (o instanceof java.util.List) {
			out.writeByte('L');
			out.writeInt(((java.util.List<?>) o).size());
			for (Object x : (java.util.List<?>) o)
				write(out, x);
		} else if (o instanceof java.util.Map) {
			out.writeByte('M');
			out.writeInt(((java.util.Map<?, ?>) o).size());
			for (java.util.Map.Entry<?, ?> e : ((java.util.Map<?, ?>) o).entrySet()) {
				write(out, e.getKey());
				write(out, e.getValue());
			}
		} else {
			// The library also serializes the app's own declared Type objects; here any such
			// object ends in this exception.
			throw new IOException("Type not supported: " + o.getClass().getName());
		}
	}

	private static Object read(DataInputStream in) throws IOException {
		int tag = in.readByte();
		switch (tag) {
		case 'N':
			return null;
		case 'S':
			return in.readUTF();
		case 'I':
			return in.readInt();
		case 'J':
			return in.readLong();
		case 'D':
			return in.readDouble();
		case 'F':
			return in.readFloat();
		case 'H':
			return in.readShort();
		case 'B':
			return in.readByte();
		case 'Z':
			return in.readBoolean();
		case 'C':
			return in.readChar();
		case 'b': {
			byte[] b = new byte[in.readInt()];
			in.readFully(b);
			return b;
		}
		case 'a': {
			Object[] a = new Object[in.readInt()];
			for (int i = 0; i < a.length; i++)
				a[i] = read(in);
			return a;
		}
		case 'L': {
			List l = new List();
			l.Initialize();
			for (int i = in.readInt(); i > 0; i--)
				l.Add(read(in));
			return l;
		}
		case 'M': {
			Map m = new Map();
			m.Initialize();
			for (int i = in.readInt(); i > 0; i--)
				m.Put(read(in), read(in));
			return m;
		}
		default:
			throw new IOException("Bad data, tag " + tag);
		}
	}
}
