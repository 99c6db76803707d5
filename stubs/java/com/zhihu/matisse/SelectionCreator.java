/*
 * Stand-in for Matisse (com.zhihu.matisse): collects the pick settings and starts the picker.
 */
package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.util.Set;

public final class SelectionCreator {

    private final Matisse mMatisse;
    private final SelectionSpec mSelectionSpec;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        mMatisse = matisse;
        mSelectionSpec = SelectionSpec.getCleanInstance();
        mSelectionSpec.mimeTypeSet = mimeTypes;
        mSelectionSpec.mediaTypeExclusive = mediaTypeExclusive;
    }

    /**
     * The picker's theme; the system picker keeps its own look.
     */
    public SelectionCreator theme(int themeId) {
        mSelectionSpec.themeId = themeId;
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        mSelectionSpec.countable = countable;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }
        mSelectionSpec.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        // Stored only; Matisse uses the engine to load its grid's thumbnails, and no grid is shown
        // here.
        mSelectionSpec.imageEngine = imageEngine;
        return this;
    }

    /**
     * Opens the system picker; its answer comes back to the activity's onActivityResult with
     * this request code.
     */
    public void forResult(int requestCode) {
        // Matisse starts its own gallery screen and caps picks at maxSelectable; this system
        // picker allows any number once more than one is asked for.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        Set<MimeType> mimeTypes = mSelectionSpec.mimeTypeSet;
        boolean allImages = mimeTypes != null && !mimeTypes.isEmpty();
        boolean allVideos = allImages;
        if (mimeTypes != null) {
            for (MimeType type : mimeTypes) {
                allImages &= type.toString().startsWith("image/");
                allVideos &= type.toString().startsWith("video/");
            }
        }
        if (allImages) {
            intent.setType("image/*");
        } else if (allVideos) {
            intent.setType("video/*");
        } else {
            intent.setType("*/*");
            if (mimeTypes != null && !mimeTypes.isEmpty()) {
                String[] names = new String[mimeTypes.size()];
                int i = 0;
                for (MimeType type : mimeTypes) {
                    names[i++] = type.toString();
                }
                intent.putExtra(Intent.EXTRA_MIME_TYPES, names);
            }
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mSelectionSpec.maxSelectable > 1);
        mMatisse.getActivity().startActivityForResult(intent, requestCode);
    }
}
