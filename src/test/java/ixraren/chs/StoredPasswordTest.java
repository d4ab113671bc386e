/*
 * Enters a password on a new connection row and checks that it is stored in a "$$" form without
 * the plain text. It then saves the list and connects with the row as a fresh model reads it back.
 * Preferences are copied first, and afterwards every key then present is set back to its earlier
 * value.
 */
package ixraren.chs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ingen.oasis.batch.service.Database;

import ixraren.chs.dba.TestDatabase;

import ixraren.util.Preferences;

import java.sql.Connection;
import java.util.Hashtable;

import org.junit.jupiter.api.Test;

/** A password entered on the connection list is kept in the "$$" form and connects when read back. */
class StoredPasswordTest {

    @Test
    void passwordStoredInDollarFormConnectsToTheDatabase() throws Exception {
        TestDatabase.get();
        Hashtable before = Preferences.getHashtable();
        try {
            connectWithStoredPassword();
        } finally {
            for (Object key : Preferences.getHashtable().keySet())
                Preferences.set((String) key, (String) before.get(key));
        }
    }

    void connectWithStoredPassword() throws Exception {
        SelectConnection_model model = new SelectConnection_model(null);
        model.addRow(-1);
        int nRow = model.getRowCount() - 1;
        model.setValueAt("PostgreSQL", nRow, SelectConnection_model.COL_Kind);
        model.setValueAt("localhost", nRow, SelectConnection_model.COL_Server);
        model.setValueAt("5432", nRow, SelectConnection_model.COL_Port);
        model.setValueAt(TestDatabase.USER, nRow, SelectConnection_model.COL_User);
        // The database user name doubles as its password here.
        model.setValueAt(TestDatabase.USER, nRow, SelectConnection_model.COL_Password);
        String strStored = (String) model.getValueAt(nRow, SelectConnection_model.COL_Password);
        assertTrue(strStored.startsWith("$$"));
        assertTrue(!strStored.contains(TestDatabase.USER));
        // Setting a value already in "$$" form must store it unchanged, not encode it a second
        // time.
        model.setValueAt(strStored, nRow, SelectConnection_model.COL_Password);
        assertEquals(strStored, model.getValueAt(nRow, SelectConnection_model.COL_Password));
        model.save();

        // A fresh model is built, so the row comes from what save wrote, at the same index.
        SelectConnection_model.Row row = new SelectConnection_model(null).getRow(nRow);
        // The password is passed still in "$$" form, so the connection succeeds only if Database
        // accepts that form.
        Connection conn = new Database(row.strKind, row.strServer, row.strPort, row.strUser, row.strPassword, "N").connect();
        try {
            assertTrue(conn.isValid(5));
        } finally {
            conn.close();
        }
    }
}
