// Replacement of the B4A library class SQL, written from its callers in this app: an SQLite database
// (android.database.sqlite); queries return android Cursors, read through CursorWrapper by column name.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class SQL {
	private SQLiteDatabase db;

	/** Opens dir/fileName, creating it when createIfNecessary. */
	public void Initialize(String dir, String fileName, boolean createIfNecessary) {
		db = SQLiteDatabase.openDatabase(new java.io.File(dir, fileName).getPath(), null,
				createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : SQLiteDatabase.OPEN_READWRITE);
	}

	public boolean IsInitialized() {
		return db != null && db.isOpen();
	}

	public void ExecNonQuery(String statement) {
		db.execSQL(statement);
	}

	/** Executes with the List's items bound to the ? placeholders. */
	public void ExecNonQuery2(String statement, List args) {
		db.execSQL(statement, args.getObject().toArray());
	}

	public Cursor ExecQuery(String query) {
		return db.rawQuery(query, null);
	}

	public Cursor ExecQuery2(String query, String[] stringArgs) {
		return db.rawQuery(query, stringArgs);
	}

	public void BeginTransaction() {
		db.beginTransaction();
	}

	public void TransactionSuccessful() {
		db.setTransactionSuccessful();
	}

	public void EndTransaction() {
		db.endTransaction();
	}

	public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
		/** The index of a column, matched without regard to case. */
		private int column(String name) {
			Cursor c = getObject();
			int i = c.getColumnIndex(name);
			if (i < 0) {
				String[] names = c.getColumnNames();
				for (i = names.length - 1; i >= 0; i--)
					if (names[i].equalsIgnoreCase(name))
						break;
			}
			if (i < 0)
				throw new IllegalArgumentException("No such column: " + name);
			return i;
		}

		public String GetString(String columnName) {
			return getObject().getString(column(columnName));
		}

		public int GetInt(String columnName) {
			return getObject().getInt(column(columnName));
		}

		public long GetLong(String columnName) {
			return getObject().getLong(column(columnName));
		}

		public int getRowCount() {
			return getObject().getCount();
		}

		public int getPosition() {
			return getObject().getPosition();
		}

		public void setPosition(int value) {
			getObject().moveToPosition(value);
		}
	}

	/** A cursor read forward with NextRow. */
	public static class ResultSetWrapper extends CursorWrapper {
		public boolean NextRow() {
			return getObject().moveToNext();
		}
	}
}
