/*
 * Prints search results for a term passed in the "query" system property. This lets the provider
 * be tried by hand from the command line, as a search box would.
 */
package com.rendavan.android.phrasebook;

import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Plays the search box: mvn -q test -Dtest=SearchExample -Dquery=keyword */
@RunWith(RobolectricTestRunner.class)
public class SearchExample {

    @Test
    public void search() {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                Uri.withAppendedPath(PhraseSuggestionProvider.searchUri, System.getProperty("query")),
                null, null, null, null)) {
            while (cursor.moveToNext()) {
                // Prints the fourth column first, then the second and third, each separated by two
                // spaces.
                System.out.println(cursor.getString(3) + "  " + cursor.getString(1) + "  " + cursor.getString(2));
            }
        }
    }
}
