// Stand-in for lapism SearchView (com.lapism.searchview), which no registry here serves: the
// listener interfaces of the search bar.
package com.lapism.searchview;

public interface Search {

    interface OnQueryTextListener {
        boolean onQueryTextSubmit(CharSequence query);

        void onQueryTextChange(CharSequence newText);
    }

    interface OnOpenCloseListener {
        void onOpen();

        void onClose();
    }
}
