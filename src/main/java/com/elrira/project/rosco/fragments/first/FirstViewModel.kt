package com.elrira.project.rosco.fragments.first

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrira.project.rosco.logic.models.Content
import com.google.gson.Gson
import com.mc.pedition.trains.rails.R
import data.ContentRepository
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Loads the favourite ids and the catalogue, marks each item's favourite state and stores both in
 * ContentRepository; [loaded] turns true when that is done, whether or not the catalogue came.
 */
class FirstViewModel : ViewModel() {
    val loaded = MutableLiveData(false)

    fun load(context: Context) {
        val app = context.applicationContext
        viewModelScope.launch(Dispatchers.IO) {
            val best = loadBest(app)
            val contents = loadContent(app.getString(R.string.content_url))
            for (item in contents) {
                item.best = best.contains(item.id)
            }
            ContentRepository.bestIds = best
            ContentRepository.contents = contents
            loaded.postValue(true)
        }
    }

    /** The favourite ids that the content screen wrote as JSON to the rosco preferences. */
    fun loadBest(context: Context): MutableSet<Int> {
        val json = context.getSharedPreferences("rosco", 0).getString("rosco_best", null)
        val ids: MutableSet<Int>? = Gson().fromJson(json ?: return LinkedHashSet(), `FirstViewModel$loadBest$1`().type)
        return ids ?: LinkedHashSet()
    }

    /** The catalogue at the url; empty when it can't be had. */
    fun loadContent(url: String): MutableList<Content> = try {
        val json = URL(url).readText()
        Gson().fromJson<MutableList<Content>>(json, `FirstViewModel$loadContent$request$1$responseType$1`().type) ?: ArrayList()
    } catch (e: Exception) {
        ArrayList()
    }
}
