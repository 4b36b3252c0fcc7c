/*
 * Keeps one album activity reference in a final field set at construction.
 */
package app.ui;

import com.ixritro.beachphotoblender.AlbumActivity;

public final class AlbumRef {

    public final AlbumActivity activity;

    public AlbumRef(AlbumActivity albumActivity) {
        this.activity = albumActivity;
    }
}
