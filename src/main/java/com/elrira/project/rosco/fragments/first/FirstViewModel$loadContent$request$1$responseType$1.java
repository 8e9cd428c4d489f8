/*
 * Gson type token that keeps the generic List<? extends Content> type available for
 * deserialization.
 */
package com.elrira.project.rosco.fragments.first;

import com.google.gson.reflect.TypeToken;
import com.elrira.project.rosco.logic.models.Content;

import java.util.List;

public final class FirstViewModel$loadContent$request$1$responseType$1 extends TypeToken<List<? extends Content>> {
}
