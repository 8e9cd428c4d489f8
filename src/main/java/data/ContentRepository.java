package data;

import com.elrira.project.rosco.logic.models.Content;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The loaded catalogue, the favourite ids and the item the user selected.
 */
public final class ContentRepository {
    public static List<Content> contents = new ArrayList<>();
    public static Set<Integer> bestIds = new LinkedHashSet<>();
    public static Content current;

    private ContentRepository() {
    }
}
