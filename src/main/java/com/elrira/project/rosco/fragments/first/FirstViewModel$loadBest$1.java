/*
 * Gson type token carrying the generic type Set<Integer> for deserialization.
 */
package com.elrira.project.rosco.fragments.first;

import com.google.gson.reflect.TypeToken;

import java.util.Set;

public final class FirstViewModel$loadBest$1 extends TypeToken<Set<Integer>> {
}
