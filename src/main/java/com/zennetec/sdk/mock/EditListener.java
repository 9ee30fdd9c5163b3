/*
 * Loads the SGV mock files bundled in the app's assets into memory once, and serves them as a
 * list, by name, or through LiveData. getMocks does the single load under the instance lock and
 * posts the result; the other two methods go through it, so whichever is called first triggers the
 * read.
 */
package com.zennetec.sdk.mock;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennetec.sdk.utils.FileLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The SGV mocks the app ships: every JSON file under assets/mocks/sgv/ is one mock, named by its
 * file name. The files are read on first use and kept.
 */
public class EditListener {
    private static final String FOLDER = "mocks/sgv/";

    private final Context context;
    private final FileLoader fileLoader;
    /**
     * Gets a value once, on the first load. postValue lets a caller that is off the main thread
     * trigger that load.
     */
    private final MutableLiveData<List<ImpersonateListRepository>> mocksLiveData = new MutableLiveData<>();
    /**
     * Null until the first load and never reloaded afterwards, even when that load returned an
     * empty list after an I/O error.
     */
    private List<ImpersonateListRepository> mocks;

    @Inject
    public EditListener(Context context, FileLoader fileLoader) {
        this.context = context;
        this.fileLoader = fileLoader;
    }

    public synchronized List<ImpersonateListRepository> getMocks() {
        if (mocks == null) {
            mocks = load();
            mocksLiveData.postValue(mocks);
        }
        return mocks;
    }

    public LiveData<List<ImpersonateListRepository>> getMocksLiveData() {
        getMocks();
        return mocksLiveData;
    }

    /** Null when no mock has that name. */
    public ImpersonateListRepository getMock(String name) {
        for (ImpersonateListRepository mock : getMocks()) {
            // Names keep the file extension, so a lookup must pass "card.json", not "card".
            if (mock.getName().equals(name)) {
                return mock;
            }
        }
        return null;
    }

    private List<ImpersonateListRepository> load() {
        String[] files;
        try {
            // The folder path is listed without its trailing slash, as "mocks/sgv".
            files = context.getAssets().list(FOLDER.substring(0, FOLDER.length() - 1));
        } catch (IOException e) {
            Timber.e(e);
            return Collections.emptyList();
        }
        List<ImpersonateListRepository> result = new ArrayList<>();
        if (files == null) {
            return result;
        }
        for (String file : files) {
            // Asset files in the folder that are not JSON are skipped.
            if (!file.endsWith(".json")) {
                continue;
            }
            ImpersonateListRepository mock = fileLoader.loadSync(FOLDER, file, ImpersonateListRepository.class);
            // A file that yields null is left out instead of being added without a name.
            if (mock != null) {
                mock.name = file;
                result.add(mock);
            }
        }
        return result;
    }
}
