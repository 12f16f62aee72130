package app.aeps.util;

import android.Manifest;

/** Permissions the AEPS module asks for before it opens. */
public class PermissionConstants {
    public static final String[] permissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS
    };
}
