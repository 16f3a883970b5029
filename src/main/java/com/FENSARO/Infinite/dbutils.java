package com.FENSARO.Infinite;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Code module DBUtils: copies the shipped database out of the assets and creates, renames, drops and
 * finds tables. Written from its callers in this app (main, starter, mdlsql).
 */
public class dbutils {
private static dbutils mostCurrent = new dbutils();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public anywheresoftware.b4a.keywords.Common __c = null;
// read as Map values by main before any sub of this module runs, so they are set here as well
public static String _db_integer = "INTEGER";
public static String _db_text = "TEXT";
/**
 * Returns the folder, not the file path, so callers join it with the file name. A missing asset
 * throws from open before the target file is created.
 */
public static String  _copydbfromassets(anywheresoftware.b4a.BA _ba,String _filename) throws Exception{
String _targetdir = "";
java.io.File _target = null;
// copied once into the internal files folder, which is returned; an existing copy is kept
_targetdir = anywheresoftware.b4a.objects.streams.File.getDirInternal();
_target = new java.io.File(_targetdir,_filename);
if (_target.exists()==Common.False) {
try (java.io.InputStream _in = _ba.context.getAssets().open(_filename);
		java.io.OutputStream _out = new java.io.FileOutputStream(_target)) {
byte[] _buffer = new byte[8192];
int _n = 0;
// Copies in 8 KB chunks; the try block closes both streams even when a read or write throws.
while ((_n = _in.read(_buffer)) > 0) {
_out.write(_buffer,0,_n);}
}
};
return _targetdir;
}
/**
 * Example: map {Id: INTEGER, Nome: TEXT} with key "id" gives ([Id] INTEGER PRIMARY KEY, [Nome]
 * TEXT). The key match ignores case, and an unmatched key adds no PRIMARY KEY.
 */
public static String  _createtable(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _sql,String _tablename,anywheresoftware.b4a.objects.collections.Map _fieldsandtypes,String _primarykey) throws Exception{
StringBuilder _sb = new StringBuilder();
String _field = "";
// columns in the map's order; the primary key column gets PRIMARY KEY (an INTEGER one is the rowid)
_sb.append("(");
for (int _i = 0; _i < _fieldsandtypes.getSize(); _i++) {
_field = BA.ObjectToString(_fieldsandtypes.GetKeyAt(_i));
if (_i > 0) {
_sb.append(", ");};
_sb.append("[").append(_field).append("] ").append(BA.ObjectToString(_fieldsandtypes.GetValueAt(_i)));
if (_field.equalsIgnoreCase(_primarykey)) {
_sb.append(" PRIMARY KEY");};
}
_sb.append(")");
// An existing table is left as it is, even when its columns differ from the map.
_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS ["+_tablename+"] "+_sb.toString());
return "";
}
public static String  _droptable(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _sql,String _tablename) throws Exception{
_sql.ExecNonQuery("DROP TABLE IF EXISTS ["+_tablename+"]");
return "";
}
public static String  _process_globals() throws Exception{
_db_integer = "INTEGER";
_db_text = "TEXT";
return "";
}
/**
 * SQLite fails here when the old table is missing or the new name is already taken.
 */
public static String  _renametable(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _sql,String _oldname,String _newname) throws Exception{
_sql.ExecNonQuery("ALTER TABLE ["+_oldname+"] RENAME TO ["+_newname+"]");
return "";
}
public static boolean  _tableexists(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _sql,String _tablename) throws Exception{
android.database.Cursor _c = null;
// NOCASE matches SQLite's case-insensitive table names; the finally block closes the cursor even
// when reading it throws.
_c = _sql.ExecQuery2("SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name = ? COLLATE NOCASE",new String[]{_tablename});
try {
return _c.moveToFirst() && _c.getInt(0) > 0;
} finally {
_c.close();
}
}
}
