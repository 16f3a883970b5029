/*
 * Static SQLite helpers that build SQL text from table names, column lists, maps and condition
 * strings, run it on a caller-supplied B4A SQL engine, and report success as a boolean. Most
 * helpers first open the engine on the starter's database path when it is not yet initialized.
 * Most write helpers then wrap their statement in a transaction of their own; on an exception they
 * record it as the last exception, end the transaction and return false. Variants without their
 * own transaction can run between _startwritingmultiple and _stopwritingmultiple, so many writes
 * share one commit. On top of these, _initread and _initwrite keep a key/value settings table,
 * InitTable, and use _getnewid for its ids.
 */
package com.FENSARO.Infinite;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class mdlsql {
/**
 * Single shared instance through which the static methods reach _starter (database directory, file
 * name and shared engine), _dbutils and _applicationcustom.
 */
private static mdlsql mostCurrent = new mdlsql();
public static Object getObject() {
    // A code module has no instance object to hand out, so asking for one always throws.
    throw new RuntimeException("Code module does not support this method.");
}
 public anywheresoftware.b4a.keywords.Common __c = null;
public dateutils _dateutils = null;
public main _main = null;
public sensoritestview _sensoritestview = null;
public applicationcustom _applicationcustom = null;
public sensoristateview _sensoristateview = null;
public starter _starter = null;
public setupiocentrale _setupiocentrale = null;
public canali _canali = null;
public clscentrale _clscentrale = null;
public listaimpianti _listaimpianti = null;
public climaviewplus _climaviewplus = null;
public climasingleview _climasingleview = null;
public termostato _termostato = null;
public infoactivity _infoactivity = null;
public clima _clima = null;
public firebasemessaging _firebasemessaging = null;
public snapshotview _snapshotview = null;
public powercontrollerview _powercontrollerview = null;
public language _language = null;
public memoriastorica _memoriastorica = null;
public gestioneutenti _gestioneutenti = null;
public gruppi _gruppi = null;
public comandiuscita _comandiuscita = null;
public automazioni _automazioni = null;
public porteio _porteio = null;
public modulocomponente _modulocomponente = null;
public setupcomandionoff _setupcomandionoff = null;
public dbutils _dbutils = null;
public setupcentrale _setupcentrale = null;
public irrigazione _irrigazione = null;
public setuputenti _setuputenti = null;
public setupclima _setupclima = null;
public setupchoice _setupchoice = null;
public setupgruppi _setupgruppi = null;
public setupchannels _setupchannels = null;
public setupapp _setupapp = null;
public setupmenu _setupmenu = null;
public strings _strings = null;
public setupautomazioni _setupautomazioni = null;
public setupirrigazione _setupirrigazione = null;
public setupscenari _setupscenari = null;
public scenari _scenari = null;
public httputils2service _httputils2service = null;
/**
 * Adds a column of SQL type INTEGER to a table, whatever the column is meant to hold; for example
 * ("Impianti", "Attivo") runs "ALTER TABLE Impianti ADD COLUMN Attivo INTEGER". It returns false
 * when the statement throws, for instance when the column already exists.
 */
public static boolean  _sqladdcolumntotable(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _dbengine,String _table,String _colum) throws Exception{
String _comando = "";
// The engine is opened lazily on the starter's directory and file with CreateIfNecessary false, so
// the database file must already exist or Initialize throws out of this method.
if (_dbengine.IsInitialized()==Common.False) { 
_dbengine.Initialize(mostCurrent._starter._pathdb,mostCurrent._starter._nomefiledb,Common.False);};
_comando = "";
_comando = "ALTER TABLE "+_table+" ADD COLUMN "+_colum+" INTEGER";
_dbengine.BeginTransaction();
try { 
_dbengine.ExecNonQuery(_comando);
_dbengine.TransactionSuccessful();
 } 
       catch (Exception e6) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e6);
// EndTransaction runs on both paths; without it a failed ALTER would leave the engine inside an
// open transaction.
_dbengine.EndTransaction();
return Common.False;
 };
_dbengine.EndTransaction();
return Common.True;
}
/**
 * Inserts one row by position, so params must supply a value for every column in the table's
 * declared order. The values are bound as parameters, so strings need no quoting.
 */
public static boolean  _sqladdrow(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _dbengine,Object[] _params,String _table) throws Exception{
String _comando = "";
int _i = 0;
if (_dbengine.IsInitialized()==Common.False) { 
_dbengine.Initialize(mostCurrent._starter._pathdb,mostCurrent._starter._nomefiledb,Common.False);};
_comando = "";
_comando = "INSERT INTO "+_table+" VALUES (";
{
final int step4 = 1;
final int limit4 = (int) (_params.length-1);
_i = (int) (0) ;
// One "?, " is appended per parameter; with three params the loop leaves "INSERT INTO T VALUES (?,
// ?, ?, ".
for (;_i <= limit4 ;_i = _i + step4 ) {
_comando = _comando+"?, ";
 }
};
// Dropping the last two characters removes the trailing ", " before closing the list, giving
// "INSERT INTO T VALUES (?, ?, ?)". With an empty array it cuts " (" instead and produces "INSERT
// INTO T VALUES)", which the engine rejects, so the method returns false.
_comando = _comando.substring((int) (0),_comando.length()-2)+")";
_dbengine.BeginTransaction();
try { 
_dbengine.ExecNonQuery2(_comando,Common.ArrayToList(_params));
_dbengine.TransactionSuccessful();
 } 
       catch (Exception e14) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e14);Common.LogImpl("760555282",Common.LastException(_ba).getMessage(),0);
_dbengine.EndTransaction();
return Common.False;
 };
_dbengine.EndTransaction();
return Common.True;
}
/**
 * Inserts into named columns, but the values are pasted into the SQL text rather than bound, so
 * the caller must pass text values already quoted. For example, colonne ["Id","Nome"] and params
 * [5, "'Casa'"] become "INSERT INTO T(Id, Nome) VALUES (5, 'Casa')". The two arrays are paired
 * only by position.
 */
public static boolean  _sqladdrow2(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _dbengine,Object[] _colonne,Object[] _params,String _table) throws Exception{
String _comando = "";
int _i = 0;
if (_dbengine.IsInitialized()==Common.False) { 
_dbengine.Initialize(mostCurrent._starter._pathdb,mostCurrent._starter._nomefiledb,Common.False);};
_comando = "";
_comando = "INSERT INTO "+_table+"(";
{
final int step3 = 1;
final int limit3 = (int) (_colonne.length-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_comando = _comando+BA.ObjectToString(_colonne[_i])+", ";
 }
};
// The same two-character trim as in _sqladdrow closes the column list before the VALUES clause is
// opened.
_comando = _comando.substring((int) (0),_comando.length()-2)+") VALUES (";
{
final int step8 = 1;
final int limit8 = (int) (_params.length-1);
_i = (int) (0) ;
for (;_i <= limit8 ;_i = _i + step8 ) {
_comando = _comando+BA.ObjectToString(_params[_i])+", ";
 }
};
_comando = _comando.substring((int) (0),_comando.length()-2)+")";
_dbengine.BeginTransaction();
try { 
_dbengine.ExecNonQuery(_comando);
_dbengine.TransactionSuccessful();
 } 
       catch (Exception e15) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e15);
_dbengine.EndTransaction();
return Common.False;
 };
_dbengine.EndTransaction();
return Common.True;
}
/**
 * Same statement as _sqladdrow2, but without its own transaction. Between _startwritingmultiple
 * and _stopwritingmultiple it joins the open transaction; otherwise SQLite commits it on its own.
 */
public static boolean  _sqladdrow3(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _dbengine,Object[] _colonne,Object[] _params,String _table) throws Exception{
String _comando = "";
int _i = 0;
if (_dbengine.IsInitialized()==Common.False) { 
_dbengine.Initialize(mostCurrent._starter._pathdb,mostCurrent._starter._nomefiledb,Common.False);};
_comando = "";
_comando = "INSERT INTO "+_table+"(";
{
final int step3 = 1;
final int limit3 = (int) (_colonne.length-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_comando = _comando+BA.ObjectToString(_colonne[_i])+", ";
 }
};
_comando = _comando.substring((int) (0),_comando.length()-2)+") VALUES (";
{
final int step8 = 1;
final int limit8 = (int) (_params.length-1);
_i = (int) (0) ;
for (;_i <= limit8 ;_i = _i + step8 ) {
_comando = _comando+BA.ObjectToString(_params[_i])+", ";
 }
};
_comando = _comando.substring((int) (0),_comando.length()-2)+")";
try { 
_dbengine.ExecNonQuery(_comando);
 } 
       catch (Exception e11) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e11);
return Common.False;
 };
return Common.True;
}
/**
 * Inserts each element of rows, which must be an Object[], with bound placeholders. Rows may
 * differ in length, because the placeholder list is rebuilt per row.
 */
public static boolean  _sqladdrows(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _dbengine,anywheresoftware.b4a.objects.collections.List _rows,String _table) throws Exception{
String _comando = "";
Object[] _params = null;
int _i = 0;
int _j = 0;
if (_dbengine.IsInitialized()==Common.False) { 
_dbengine.Initialize(mostCurrent._starter._pathdb,mostCurrent._starter._nomefiledb,Common.False);};
try { 
{
final int step3 = 1;
final int limit3 = (int) (_rows.getSize()-1);
_i = (int) (0) ;
// Each row gets its own transaction, so a failure stops the loop with the earlier rows already
// committed and the method returns false.
for (;_i <= limit3 ;_i = _i + step3 ) {
_comando = "";
_comando = "INSERT INTO "+_table+" VALUES (";
_params = new Object[(int) (0)];
{
int d0 = _params.length;
for (int i0 = 0;i0 < d0;i0++) {
_params[i0] = new Object();
}
}
;
// The cast throws ClassCastException for any element that is not an Object[]; the outer catch
// turns that into false.
_params = (Object[]) (_rows.Get(_i));
{
final int step7 = 1;
final int limit7 = (int) (_params.length-1);
_j = (int) (0) ;
for (;_j <= limit7 ;_j = _j + step7 ) {
_comando = _comando+"?, ";
 }
};
_comando = _comando.substring((int) (0),_comando.length()-2)+")";
_dbengine.BeginTransaction();
try {
_dbengine.ExecNonQuery2(_comando,Common.ArrayToList(_params));
_dbengine.TransactionSuccessful();
 } finally {
_dbengine.EndTransaction();
 }
 }
};
 } 
       catch (Exception e18) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e18);Common.LogImpl("760882968",Common.LastException(_ba).getMessage(),0);
return Common.False;
 };
return Common.True;
}
/**
 * Builds an insert from a map whose keys are column names and whose values are pasted into the SQL
 * text unquoted. Unlike its siblings, it never initializes the engine, so the engine must already
 * be open.
 */
public static boolean  _sqladdrowwithmap(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _dbengine,anywheresoftware.b4a.objects.collections.Map _valoriperipara,String _table) throws Exception{
String _comando = "";
anywheresoftware.b4a.BA.IterableList group1;
int index1;
int groupLen1;
Object _co;
anywheresoftware.b4a.BA.IterableList group9;
int index9;
int groupLen9;
Object _va;
_comando = "";
_comando = "INSERT INTO "+_table+"(";
// Keys() and Values() are walked in the same map order, so the i-th column pairs with the i-th
// value; {Id:3, Stato:1} gives "INSERT INTO T(Id, Stato) VALUES (3, 1)".
group1 = _valoriperipara.Keys();
index1 = 0;
groupLen1 = group1.getSize();
while (index1 < groupLen1) {
_co = group1.Get(index1);
index1++;
_comando = _comando+BA.ObjectToString(_co)+", ";
 }
;
_comando = _comando.substring((int) (0),_comando.length()-2)+") VALUES (";
group9 = _valoriperipara.Values();
index9 = 0;
groupLen9 = group9.getSize();
while (index9 < groupLen9) {
_va = group9.Get(index9);
index9++;
_comando = _comando+BA.ObjectToString(_va)+", ";
 }
;
_comando = _comando.substring((int) (0),_comando.length()-2)+")";
_dbengine.BeginTransaction();
try { 
_dbengine.ExecNonQuery(_comando);
_dbengine.TransactionSuccessful();
_dbengine.EndTransaction();
 } 
       catch (Exception e18) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e18);
_dbengine.EndTransaction();
return Common.False;
 };
return Common.True;
}
/**
 * Probes for a column by selecting it: the query compiles only when the table has that column. Any
 * exception, including a missing table, yields false. The resulting cursor is never read.
 */
public static boolean  _sqlcolumnexists(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _dbengine,String _table,String _colonna) throws Exception{
String _cmd = "";
if (_dbengine.IsInitialized()==Common.False) { 
_dbengine.Initialize(mostCurrent._starter._pathdb,mostCurrent._starter._nomefiledb,Common.False);};
_cmd = "";
_cmd = "Select "+_colonna+" FROM "+_table;
_dbengine.BeginTransaction();
try { 
_dbengine.ExecQuery(_cmd);
_dbengine.TransactionSuccessful();
 } 
       catch (Exception e8) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e8);
_dbengine.EndTransaction();
return Common.False;
 };
_dbengine.EndTransaction();
return Common.True;
}
public static boolean  _sqldeleterow(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _dbengine,String _table,String _condizione) throws Exception{
if (_dbengine.IsInitialized()==Common.False) { 
_dbengine.Initialize(mostCurrent._starter._pathdb,mostCurrent._starter._nomefiledb,Common.False);};
_dbengine.BeginTransaction();
try { 
// The single string "*" is a marker for deleting every row; any other text is used verbatim as the
// WHERE clause, for example "Id = 4".
if ((_condizione).equals("*")) { 
_dbengine.ExecNonQuery("DELETE FROM "+_table);
_dbengine.TransactionSuccessful();
 }else {
_dbengine.ExecNonQuery("DELETE FROM "+_table+" WHERE "+_condizione);
_dbengine.TransactionSuccessful();
 };
 } 
       catch (Exception e14) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e14);Common.LogImpl("761014031",Common.LastException(_ba).getMessage(),0);
_dbengine.EndTransaction();
return Common.False;
 };
_dbengine.EndTransaction();
return Common.True;
}
/**
 * Opens a transaction that stays open after return, and pairs with _stopwritingmultiple. The
 * writes between the two calls, such as _sqladdrow3 or _sqlupdaterowwithmap2, are committed
 * together.
 */
public static String  _startwritingmultiple(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _dbengine) throws Exception{
if (_dbengine.IsInitialized()==Common.False) { 
_dbengine.Initialize(mostCurrent._starter._pathdb,mostCurrent._starter._nomefiledb,Common.False);};
_dbengine.BeginTransaction();
return "";
}
/**
 * Marks the open transaction successful and ends it, committing every write made since
 * _startwritingmultiple. Calling it without a matching start leaves no transaction to end.
 */
public static String  _stopwritingmultiple(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _dbengine) throws Exception{
if (_dbengine.IsInitialized()==Common.False) { 
_dbengine.Initialize(mostCurrent._starter._pathdb,mostCurrent._starter._nomefiledb,Common.False);};
_dbengine.TransactionSuccessful();
_dbengine.EndTransaction();
return "";
}
/**
 * Builds a SELECT from optional parts: ("", "T", "Id = 3", "Nome") gives "SELECT * FROM T WHERE Id
 * = 3 ORDER BY Nome". An empty condition or order string omits that clause, and an empty selection
 * means every column. The returned cursor is left open for the caller to read.
 */
public static anywheresoftware.b4a.sql.SQL.CursorWrapper  _sqltableread(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _dbengine,String _selezione,String _table,String _condizione,String _ordre) throws Exception{
String _comando = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
if (_dbengine.IsInitialized()==Common.False) { 
_dbengine.Initialize(mostCurrent._starter._pathdb,mostCurrent._starter._nomefiledb,Common.False);};
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_comando = "";
if ((_selezione).equals("")) { 
_selezione = "*";};
_comando = "SELECT "+_selezione+" FROM "+_table;
if ((_condizione).equals("") == false) { 
_comando = _comando+" WHERE "+_condizione;};
if ((_ordre).equals("") == false) { 
_comando = _comando+" ORDER BY "+_ordre;};
// The query runs inside a transaction that is ended without being marked successful, which is
// harmless for a read because nothing was written.
_dbengine.BeginTransaction();
_c.setObject(_dbengine.ExecQuery(_comando));
_dbengine.EndTransaction();
return _c;
}
/**
 * Same query builder as _sqltableread, run without any transaction, so it can be used while
 * _startwritingmultiple has one open.
 */
public static anywheresoftware.b4a.sql.SQL.CursorWrapper  _sqltableread2(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _dbengine,String _selezione,String _table,String _condizione,String _ordre) throws Exception{
String _comando = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
if (_dbengine.IsInitialized()==Common.False) { 
_dbengine.Initialize(mostCurrent._starter._pathdb,mostCurrent._starter._nomefiledb,Common.False);};
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_comando = "";
if ((_selezione).equals("")) { 
_selezione = "*";};
_comando = "SELECT "+_selezione+" FROM "+_table;
if ((_condizione).equals("") == false) { 
_comando = _comando+" WHERE "+_condizione;};
if ((_ordre).equals("") == false) { 
_comando = _comando+" ORDER BY "+_ordre;};
_c.setObject(_dbengine.ExecQuery(_comando));
return _c;
}
/**
 * Updates the columns named by the map keys with the map values. Every value is converted to a
 * string and bound as a parameter. An empty condition updates every row of the table.
 */
public static boolean  _sqlupdaterowwithmap(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _dbengine,anywheresoftware.b4a.objects.collections.Map _valoriperi,String _table,String _condizione) throws Exception{
String _comando = "";
int _i = 0;
if (_dbengine.IsInitialized()==Common.False) { 
_dbengine.Initialize(mostCurrent._starter._pathdb,mostCurrent._starter._nomefiledb,Common.False);};
_dbengine.BeginTransaction();
try { 
_comando = "";
_comando = "UPDATE "+_table+" Set ";
anywheresoftware.b4a.objects.collections.List _args = new anywheresoftware.b4a.objects.collections.List();
_args.Initialize();
{
final int step4 = 1;
final int limit4 = (int) (_valoriperi.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
// Each pair adds "col = ?," and its value in the same order; {Stato:1, Nome:"A"} builds "UPDATE T
// Set Stato = ?,Nome = ?" with args ["1","A"] once the last comma is trimmed.
_comando = _comando+BA.ObjectToString(_valoriperi.GetKeyAt(_i))+" = ?,";
_args.Add((Object)(BA.ObjectToString(_valoriperi.GetValueAt(_i))));
 }
};
// Only one character is trimmed here because the separator is "," without a space. An empty map
// would instead cut the trailing space of "Set ", and the statement would fail.
_comando = _comando.substring((int) (0),_comando.length()-1);
if ((_condizione).equals("") == false) { 
_comando = _comando+" WHERE "+_condizione;};
_dbengine.ExecNonQuery2(_comando,_args);
_dbengine.TransactionSuccessful();
 } 
       catch (Exception e15) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e15);Common.LogImpl("761079574",Common.LastException(_ba).getMessage(),0);
_dbengine.EndTransaction();
return Common.False;
 };
_dbengine.EndTransaction();
return Common.True;
}
/**
 * Same update as _sqlupdaterowwithmap, but with no transaction of its own, so it can run inside
 * _startwritingmultiple / _stopwritingmultiple.
 */
public static boolean  _sqlupdaterowwithmap2(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _dbengine,anywheresoftware.b4a.objects.collections.Map _valoriperi,String _table,String _condizione) throws Exception{
String _comando = "";
int _i = 0;
if (_dbengine.IsInitialized()==Common.False) { 
_dbengine.Initialize(mostCurrent._starter._pathdb,mostCurrent._starter._nomefiledb,Common.False);};
try { 
_comando = "";
_comando = "UPDATE "+_table+" Set ";
anywheresoftware.b4a.objects.collections.List _args = new anywheresoftware.b4a.objects.collections.List();
_args.Initialize();
{
final int step6 = 1;
final int limit6 = (int) (_valoriperi.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
_comando = _comando+BA.ObjectToString(_valoriperi.GetKeyAt(_i))+" = ?,";
_args.Add((Object)(BA.ObjectToString(_valoriperi.GetValueAt(_i))));
 }
};
_comando = _comando.substring((int) (0),_comando.length()-1);
if ((_condizione).equals("") == false) { 
_comando = _comando+" WHERE "+_condizione;};
_dbengine.ExecNonQuery2(_comando,_args);
 } 
       catch (Exception e17) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e17);Common.LogImpl("761145110",Common.LastException(_ba).getMessage(),0);
return Common.False;
 };
return Common.True;
}
/**
 * Sets a single column to one value, bound as a string parameter; the condition is appended
 * verbatim, and an empty condition touches every row.
 */
public static boolean  _sqlupdaterow(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _dbengine,String _colonna,String _valore,String _table,String _condizione) throws Exception{
String _comando = "";
if (_dbengine.IsInitialized()==Common.False) { 
_dbengine.Initialize(mostCurrent._starter._pathdb,mostCurrent._starter._nomefiledb,Common.False);};
_dbengine.BeginTransaction();
try { 
_comando = "";
_comando = "UPDATE "+_table+" Set "+_colonna+" = ?";
if ((_condizione).equals("") == false) { 
_comando = _comando+" WHERE "+_condizione;
 };
_dbengine.ExecNonQuery2(_comando,Common.ArrayToList(new Object[]{(Object)(BA.ObjectToString(_valore))}));
_dbengine.TransactionSuccessful();
 } 
       catch (Exception e17) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e17);Common.LogImpl("761210646",Common.LastException(_ba).getMessage(),0);
_dbengine.EndTransaction();
return Common.False;
 };
_dbengine.EndTransaction();
return Common.True;
}
/**
 * Identical to _sqlupdaterow except that the failure is recorded but not logged.
 */
public static boolean  _sqlupdaterow2(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _dbengine,String _colonna,String _valore,String _table,String _condizione) throws Exception{
String _comando = "";
if (_dbengine.IsInitialized()==Common.False) { 
_dbengine.Initialize(mostCurrent._starter._pathdb,mostCurrent._starter._nomefiledb,Common.False);};
_dbengine.BeginTransaction();
try { 
_comando = "";
_comando = "UPDATE "+_table+" Set "+_colonna+" = ?";
if ((_condizione).equals("") == false) { 
_comando = _comando+" WHERE "+_condizione;
 };
_dbengine.ExecNonQuery2(_comando,Common.ArrayToList(new Object[]{(Object)(BA.ObjectToString(_valore))}));
_dbengine.TransactionSuccessful();
 } 
       catch (Exception e16) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e16);
_dbengine.EndTransaction();
return Common.False;
 };
_dbengine.EndTransaction();
return Common.True;
}
/**
 * Delegates table creation to dbutils and passes through the column-to-type map and the final
 * argument unchanged.
 */
public static String  _createtable(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _dbengine,String _table,anywheresoftware.b4a.objects.collections.Map _coltype,String _gv) throws Exception{
mostCurrent._dbutils._createtable(_ba,_dbengine,_table,_coltype,_gv);
return "";
}
/**
 * Returns one more than the column's current maximum; if MAX(IdRecord) is 41, the result is 42.
 * The value 1 is kept only when the query returns no row. Two callers that read it before either
 * inserts would get the same id.
 */
public static long  _getnewid(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _dbengine,String _table,String _colonna) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
long _id = 0L;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_id = 0L;
_id = (long) (1);
_c.setObject(_dbengine.ExecQuery("SELECT MAX("+_colonna+") as mId FROM "+_table+";"));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
_id = (long) (_c.GetLong("mId")+1);
 };
return _id;
}
/**
 * Reads a setting from InitTable by its InitText key, binding the key as a parameter. When the key
 * is absent, it returns defval, and if addscrivi is true it first stores defval under a fresh id.
 */
public static String  _initread(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _dbengine,String _cosa,String _defval,boolean _addscrivi) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
long _id = 0L;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_id = 0L;
_c.setObject(_dbengine.ExecQuery2("SELECT [InitVal] FROM [InitTable] WHERE [InitText] = ?",new String[]{BA.ObjectToString(_cosa)}));
if (_c.getRowCount()==0) { 
if (_addscrivi==Common.True) { 
_id = _getnewid(_ba,_dbengine,"InitTable","IdRecord");
// Columns are filled by position as IdRecord, InitText, InitVal, and the insert goes through the
// starter's shared engine rather than the engine argument.
_sqladdrow(_ba,mostCurrent._starter._sqlengine,new Object[]{(Object)(_id),(Object)(_cosa),(Object)(_defval)},"InitTable");
 };
return _defval;
 }else {
_c.setPosition((int) (0));
// The stored text goes through _asstring with "" as its second argument before being returned.
return mostCurrent._applicationcustom._asstring /*String*/ (_ba,_c.GetString("InitVal"),"");
 }
}
/**
 * Upserts a setting. The existence check reads with "NoFound" as the default and without
 * auto-insert, so a missing key gets a new row, while an existing key has its InitVal updated in
 * place. A key whose stored value is literally "NoFound" also takes the insert branch.
 */
public static String  _initwrite(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _dbengine,String _cosa,String _valore) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
long _id = 0L;
_m = new anywheresoftware.b4a.objects.collections.Map();
_id = 0L;
if ((_initread(_ba,_dbengine,_cosa,"NoFound",Common.False)).equals("NoFound")) { 
_id = _getnewid(_ba,_dbengine,"InitTable","IdRecord");
_sqladdrow(_ba,mostCurrent._starter._sqlengine,new Object[]{(Object)(_id),(Object)(_cosa),(Object)(_valore)},"InitTable");
 }else {
_m.Initialize();
_m.Put((Object)("InitVal"),(Object)(_valore));
// quotes in the key are doubled for the SQL literal
_sqlupdaterowwithmap(_ba,_dbengine,_m,"InitTable","InitText = '"+BA.ObjectToString(_cosa).replace("'","''")+"'");
 };
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Delegates to dbutils to report whether the named table exists in the given engine.
 */
public static boolean  _tableok(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _sqlengine,String _tablename) throws Exception{
return mostCurrent._dbutils._tableexists /*boolean*/ (_ba,_sqlengine,_tablename);
}
}
