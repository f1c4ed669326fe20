/*
 * Serves search suggestions by filtering a bundled list of phrases against the last path segment
 * of a suggestion query Uri. query checks the Uri against the matcher built in the static block,
 * reads two parallel string-array resources, and returns one cursor row per phrase that contains
 * the keyword, ignoring case. getType answers only for the same matched Uris, and the write
 * operations are not supported.
 */
package com.rendavan.android.phrasebook;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.Locale;

/**
 * Content provider for showing phrase search suggestions
 */
public class PhraseSuggestionProvider extends ContentProvider {

    /**
     * This authority and path must match those registered in the matcher below, or queries through this
     * Uri fail with IllegalArgumentException.
     */
    public static final Uri searchUri = Uri.parse(
            "content://com.rendavan.android.phrasebook.qbm.md.search_suggestion_provider/search_suggest_query");
    
    // Use Matrix cursor with column keys defined in Search Manager 
    private static final String[] columns = {
        "_id",
        SearchManager.SUGGEST_COLUMN_TEXT_1,
        SearchManager.SUGGEST_COLUMN_TEXT_2,
        SearchManager.SUGGEST_COLUMN_INTENT_DATA
    };

    private static final UriMatcher uriMatcher;
    static{
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Both the bare query path and the path with a trailing segment map to code 1, so query
        // and getType treat them alike.
        uriMatcher.addURI("com.rendavan.android.phrasebook.qbm.md.search_suggestion_provider"
                ,SearchManager.SUGGEST_URI_PATH_QUERY, 1);
        uriMatcher.addURI("com.rendavan.android.phrasebook.qbm.md.search_suggestion_provider"
                ,SearchManager.SUGGEST_URI_PATH_QUERY+"/*", 1);
    }  

    public PhraseSuggestionProvider() {
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        if (uriMatcher.match(uri) != 1) {
            throw new IllegalArgumentException("Unknown Uri: " + uri);
        }

        // The capacity of 1 only sizes the initial storage, and the cursor grows as rows are
        // added.
        MatrixCursor cursor = new MatrixCursor(columns, 1);
        // The keyword and each phrase are both lowercased with Locale.US, so matching does not
        // depend on the device locale; for example, the query "ELL" matches the phrase "Hello".
        String searchKeyword = uri.getLastPathSegment().toLowerCase(Locale.US);
        
        String[] phrases = getContext().getResources().getStringArray(R.array.phrases);
        // translitPhrases is read with the same index i as phrases, so it must keep the same order
        // and have at least as many entries, or the loop throws ArrayIndexOutOfBoundsException.
        String[] translitPhrases = getContext().getResources().getStringArray(R.array.translitphrases);
        for (int i = 0; i < phrases.length; i++) {
            String phrase = phrases[i];
            String translitPhrase = translitPhrases[i];
            if (phrase.toLowerCase(Locale.US).contains(searchKeyword)) {
                // The resource index serves as both the row id and the intent data, so a chosen
                // suggestion carries the phrase's position in the array.
                cursor.addRow(new String[] {
                    Integer.toString(i),
                    phrase, // suggest_text_1
                    translitPhrase, // suggest_text_2
                    Integer.toString(i)
                    });
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Uris that query would reject throw here too.
        switch (uriMatcher.match(uri)) {
        case 1:
            return SearchManager.SUGGEST_MIME_TYPE;
        default:
            throw new IllegalArgumentException("Unknown URL " + uri);
        }
    }

    /**
     * Suggestions are read-only, so delete, insert and update all throw
     * UnsupportedOperationException.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
