package com.elrira.project.rosco.logic.models

/** One catalogue item, read by Gson from the catalogue JSON. */
data class Content(
    val id: Int = 0,
    val title: Text = Text(),
    val content: Text = Text(),
    val preview: String = "",
    var best: Boolean = false,
    val extFiles: ExtFiles = ExtFiles()
)

/** A text field of an item. */
data class Text(val text: String = "")

/** The add-on files of an item. */
data class ExtFiles(val list: List<ExtFile> = emptyList())

/** One add-on file: its shown title, the name it is saved under and where it is fetched from. */
data class ExtFile(val title: String = "", val name: String = "", val url: String = "")
