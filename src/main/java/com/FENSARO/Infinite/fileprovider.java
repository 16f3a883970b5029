/*
 * Keeps a folder named shared under the app's internal files and turns a file name in it into a
 * content URI that another app can open for reading. _initialize binds the instance to its BA and
 * creates the folder. _setfileuriasintentdata then puts that URI on an intent, as data and as the
 * stream extra, with a read grant. The nested provider maps such URIs back to files in the same
 * folder, answers name and size queries, guesses the MIME type from the extension and rejects
 * every write.
 */
package com.FENSARO.Infinite;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Class FileProvider: a shared folder under the app's internal files and content URIs for the files
 * in it, so other apps can read a shared snapshot. The URIs are served by the nested
 * SharedFilesProvider (authority <package>.provider). Written from its callers in this app
 * (starter, snapshotview).
 */
public class fileprovider extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The BA is built only on the first call for this instance; the sub table is loaded by
     * reflection once and then shared by later instances through the static htSubs. class_globals
     * then resets _sharedfolder, called directly in shell mode and raised as an event otherwise.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.FENSARO.Infinite.fileprovider");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", com.FENSARO.Infinite.fileprovider.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _sharedfolder = "";
public static final String SHARED = "shared";
public String  _class_globals() throws Exception{
_sharedfolder = "";
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// This path must name the same folder the provider builds from getFilesDir() and SHARED, or the
// provider reports every file as missing.
_sharedfolder = anywheresoftware.b4a.objects.streams.File.getDirInternal()+"/"+SHARED;
// The mkdirs result is ignored, so calling _initialize again when the folder already exists does
// no harm.
new java.io.File(_sharedfolder).mkdirs();
return "";
}
public String  _setfileuriasintentdata(anywheresoftware.b4a.objects.IntentWrapper _intent,String _filename) throws Exception{
android.content.Intent _i = (android.content.Intent) _intent.getObject();
// The name is percent-encoded as one path segment, e.g. "snap 1.jpg" becomes
// .../shared/snap%201.jpg, and the provider reads it back decoded with getLastPathSegment; the URI
// is built even if the file is not there yet.
android.net.Uri _uri = android.net.Uri.parse("content://"+BA.applicationContext.getPackageName()+".provider/"+SHARED+"/"+android.net.Uri.encode(_filename));
_i.setData(_uri);
// ACTION_SEND receivers read the stream extra (it also survives a later SetType)
_i.putExtra(android.content.Intent.EXTRA_STREAM,_uri);
_i.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}

/** Read-only provider for the files in the shared folder (files/shared/<name>). */
public static class SharedFilesProvider extends android.content.ContentProvider {
    @Override public boolean onCreate() { return true; }
    /**
     * Only the last path segment is used, with a null segment becoming the text "null". A decoded
     * name holding a slash, e.g. "sub/x.jpg", has shared/sub as its parent and is rejected. isFile
     * also rejects directories and missing files.
     */
    private java.io.File fileOf(android.net.Uri uri) throws java.io.FileNotFoundException {
        java.io.File dir = new java.io.File(getContext().getFilesDir(), SHARED);
        java.io.File f = new java.io.File(dir, String.valueOf(uri.getLastPathSegment()));
        if (!dir.equals(f.getParentFile()) || !f.isFile()) throw new java.io.FileNotFoundException(uri.toString());
        return f;
    }
    /**
     * The requested mode is ignored; the file is always opened read-only.
     */
    @Override public android.os.ParcelFileDescriptor openFile(android.net.Uri uri, String mode) throws java.io.FileNotFoundException {
        return android.os.ParcelFileDescriptor.open(fileOf(uri), android.os.ParcelFileDescriptor.MODE_READ_ONLY);
    }
    @Override public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The projection is ignored: there are always two columns, display name and size in bytes,
        // with one row for an existing file and none otherwise.
        android.database.MatrixCursor c = new android.database.MatrixCursor(new String[] {android.provider.OpenableColumns.DISPLAY_NAME, android.provider.OpenableColumns.SIZE});
        try {
            java.io.File f = fileOf(uri);
            c.addRow(new Object[] {f.getName(), f.length()});
        } catch (java.io.FileNotFoundException e) {
            // no row for a missing file
        }
        return c;
    }
    /**
     * Returns null when the extension is unknown to URLConnection.
     */
    @Override public String getType(android.net.Uri uri) {
        return java.net.URLConnection.guessContentTypeFromName(String.valueOf(uri.getLastPathSegment()));
    }
    @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { throw new UnsupportedOperationException(); }
    @Override public int delete(android.net.Uri uri, String selection, String[] selectionArgs) { throw new UnsupportedOperationException(); }
    @Override public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] selectionArgs) { throw new UnsupportedOperationException(); }
}
}
