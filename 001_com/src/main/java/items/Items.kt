package items

import app.BaseApp
import com.ixvonex.module.settings_impl.bean.IItemBean

/** A row that opens the options page of its setting; it shows the entry of its stored [value]. */
class ChoiceItem(
    override val title: Int,
    override val value: String,
    override val descArrayId: Int,
    override val valueArrayId: Int,
) : IItemBean {
    override val detail: CharSequence
        get() = BaseApp.app.resources.run {
            getStringArray(descArrayId).getOrNull(getStringArray(valueArrayId).indexOf(value))
        } ?: value
}

/** A row with a switch: a click flips [switch]; [desc] is its second line (0 for none). */
class SwitchItem(override val title: Int, val desc: Int = 0, isChecked: Boolean = false) : IItemBean {
    constructor(title: Int, switch: Boolean) : this(title, 0, switch)

    override var switch: Boolean? = isChecked

    override val detail: CharSequence? get() = if (desc == 0) null else BaseApp.app.getText(desc)
}

/** A row that shows a text [value] under its title. */
class TextItem(override val title: Int, override val value: String = "") : IItemBean {
    override val detail: CharSequence? get() = value.ifEmpty { null }
}

/** A row that shows only its title: the heading of the rows below it. */
class ActionItem(override val title: Int) : IItemBean

/** A row that leads on when clicked: to a screen, a dialog or an action of its page. */
class LinkItem(override val title: Int) : IItemBean

/** A row holding an editable text [content] of at most [length] characters, [summary] its second line. */
class EditTypeItem(override val title: Int, val content: String, val summary: Int, val length: Int) : IItemBean {
    override val detail: CharSequence get() = BaseApp.app.getText(summary)
}
