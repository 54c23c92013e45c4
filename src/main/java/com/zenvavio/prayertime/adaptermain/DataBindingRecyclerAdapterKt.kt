/*
 * Binds a RecyclerItem's data into a data-binding layout under the item's variable id. If the
 * layout does not declare that variable, it throws and names both the variable and the binding
 * class.
 */
@file:JvmName("DataBindingRecyclerAdapterKt")

package com.zenvavio.prayertime.adaptermain

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

internal fun RecyclerItem.bind(binding: ViewDataBinding) {
    val success = binding.setVariable(variableId, data)

    // setVariable returns false when the binding has no variable with this id.
    if (!success) {
        throw IllegalStateException(buildErrorMessage(variableId, binding))
    }

}

private fun buildErrorMessage(variableId: Int, dataBinding: ViewDataBinding): String {
    val variableName = DataBindingUtil.convertBrIdToString(variableId)
    return "Failed to find variable='$variableName' in the following databinding layout: ${dataBinding::class.simpleName}"
}
