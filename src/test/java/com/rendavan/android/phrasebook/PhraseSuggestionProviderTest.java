/*
 * Checks the phrase search-suggestion provider through the application's content resolver. The
 * tests cover three things: a case-insensitive query returning matching rows, the MIME type it
 * reports, and the rejection of paths it does not recognise. Robolectric supplies the application
 * context, so the tests run without a device.
 */
package com.rendavan.android.phrasebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.SearchManager;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhraseSuggestionProviderTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void queryReturnsMatchingPhrasesInAnyCase() {
        StringBuilder rows = new StringBuilder();
        // The search term goes in as the last path segment of the provider's search URI. The term
        // is given in upper case so that the test proves matching ignores case.
        try (Cursor cursor = resolver.query(Uri.withAppendedPath(PhraseSuggestionProvider.searchUri, "ДОБР"),
                null, null, null, null)) {
            while (cursor.moveToNext()) {
                rows.append(cursor.getString(0)).append('|').append(cursor.getString(1)).append('|')
                        .append(cursor.getString(2)).append('|').append(cursor.getString(3)).append('\n');
            }
        }
        // Both matching rows must come back in exactly this order, with four columns joined by
        // '|'. A reordering or an extra match fails the test.
        assertEquals("0|Доброе утро|Dobroye utro|0\n1|Добрый вечер|Dobryy vecher|1\n", rows.toString());
    }

    @Test
    public void getTypeGivesSuggestionMimeType() {
        assertEquals(SearchManager.SUGGEST_MIME_TYPE, resolver.getType(PhraseSuggestionProvider.searchUri));
    }

    @Test
    public void unknownPathIsRejected() {
        // The authority is kept but the path segment is unknown, so the provider's URI matcher
        // should find no route.
        Uri unknown = Uri.parse("content://com.rendavan.android.phrasebook.qbm.md.search_suggestion_provider/x");
        assertThrows(IllegalArgumentException.class, () -> resolver.query(unknown, null, null, null, null));
        assertThrows(IllegalArgumentException.class, () -> resolver.getType(unknown));
    }
}
