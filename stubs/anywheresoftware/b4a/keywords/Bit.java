// Replacement of the B4A runtime's Bit keyword class, written from its callers in this app:
// integer bit operations (static; reached through the null Common.Bit).
package anywheresoftware.b4a.keywords;

public class Bit {
	public static int And(int n1, int n2) {
		return n1 & n2;
	}

	public static int Or(int n1, int n2) {
		return n1 | n2;
	}

	public static int Xor(int n1, int n2) {
		return n1 ^ n2;
	}

	public static int ShiftLeft(int n, int shift) {
		return n << shift;
	}

	public static int ShiftRight(int n, int shift) {
		return n >> shift;
	}

	public static int UnsignedShiftRight(int n, int shift) {
		return n >>> shift;
	}
}
