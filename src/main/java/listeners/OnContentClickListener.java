package listeners;

import com.elrira.project.rosco.logic.models.Content;

/** Told when the user picks an item in a list. */
public interface OnContentClickListener {
    void onContentClick(Content content);
}
