/*
 * Routes item clicks from several dropdowns and popups, choosing the branch by the constructor's
 * kind and casting owner to the matching host. Kind 0 records the chosen notification type on the
 * before-prayer fragment; for ALARM it first asks for a sound source through a bottom sheet. Kind
 * 1 loads details for a location suggestion asynchronously. The remaining kinds pass the click on
 * to the owner's popup and then dismiss it. Each branch reads state held by its owner, so the
 * owner's adapters and lists must be set before a click arrives.
 */
package com.zenvavio.prayertime.scene.notificationsetting

import android.app.ProgressDialog
import android.view.View
import android.widget.AdapterView
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.fragment.SelectAlarmSourceBottomSheetFragment
import com.zenvavio.prayertime.manuallocation.SearchLocationFragment
import com.zenvavio.prayertime.module.location.service.impl.LocationResultMapper
import com.zenvavio.prayertime.module.notification.entity.NotificationType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

class DropdownItemClickListener(private val kind: Int, private val owner: Any) : AdapterView.OnItemClickListener{

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        when (kind) {

            0 -> {
                val fragment = owner as PrayerTimeBeforeNotificationFragment
                val s = fragment.typeAdapter!!.getItem(position)
                fragment.selectedType = s
                // ALARM opens the source sheet instead of applying the type here, and the sheet's
                // choice goes to AlarmSourcePickerHandler kind 0. Every other type is applied
                // right away, with null for both extra arguments.
                if (s!!.type == NotificationType.ALARM) {
                    SelectAlarmSourceBottomSheetFragment().apply {
                        onSourceSelected = AlarmSourcePickerHandler(0, fragment)
                        show(
                            fragment.parentFragmentManager, "select_alarm_source_before"
                        )
                    }
                } else {
                    fragment.applyNotificationType(fragment.selectedType!!, null, null)
                }
            }

            1 -> {
                val adapter = owner as SearchLocationFragment
                val item = adapter.suggestionAdapter!!.getItem(position) as String?
                val locations = adapter.predictions
                // The same position indexes predictions, so that list must hold one entry per
                // suggestion row, in the same order.
                val address = locations[position]
                // The indeterminate, cancelable dialog is stored in the fragment's progressDialog
                // field while the lookup runs.
                adapter.progressDialog = ProgressDialog.show(
                    adapter.activity,
                    null,
                    adapter.getString(R.string.prayer_time_get_location_detail),
                    true,
                    true
                )

                val mapper = LocationResultMapper(address, 1)
                val compositeDisposable = adapter.compositeDisposable

                // The detail result is mapped through LocationResultMapper and delivered on the
                // main thread to onLocationDetailLoaded or onLocationDetailFailed. The
                // subscription joins the fragment's composite disposable, so it is disposed
                // together with the others held there.
                adapter.searchLocationService
                    .getLocationDetail(address)
                    .map { result -> mapper.invoke(result) }
                    .subscribeOn(uk.e_2.b)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { event -> adapter.onLocationDetailLoaded(event) },
                        { error -> adapter.onLocationDetailFailed(error) }
                    )
                    .addTo(compositeDisposable)
            }

            2 -> {
                val adapter = owner as p.f0_2
                val listPopupWindow = adapter.G
                listPopupWindow.setSelection(position)
                val onItemClickListener = listPopupWindow.onItemClickListener
                // performItemClick runs only when a listener is set, but the dismiss below runs
                // either way.
                if (onItemClickListener != null) {
                    listPopupWindow.performItemClick(
                        view,
                        position,
                        adapter.D.getItemId(position)
                    )
                }
                adapter.dismiss()
            }

            else -> {
                val adapter = owner as MaterialAutoCompleteTextView
                val popup = adapter.e
                // A negative position carries no row, so the item is taken from the current
                // selection instead, or is null.
                val item =
                    if (position < 0) {
                        if (!popup.z.isShowing) null else popup.c.selectedItem
                    } else {
                        adapter.adapter.getItem(position)
                    }
                // Passing false sets the text without filtering the adapter again.
                adapter.setText(MaterialAutoCompleteTextView.a(adapter, item), false)
                val listener = adapter.onItemClickListener
                if (listener != null) {
                    var selectedView = view
                    var resolvedPosition = position
                    var resolvedId = id
                    // Fall back to the popup's current selection
                    if (selectedView == null || resolvedPosition < 0) {
                        selectedView =
                            if (!popup.z.isShowing) null else popup.c.selectedView
                        resolvedPosition =
                            if (!popup.z.isShowing) -1 else popup.c.selectedItemPosition
                        resolvedId =
                            if (!popup.z.isShowing) AdapterView.INVALID_ROW_ID else popup.c.selectedItemId
                    }
                    listener.onItemClick(
                        popup.c,
                        selectedView,
                        resolvedPosition,
                        resolvedId
                    )
                }
                // Dismissed after the listener runs, and also when no listener is set.
                popup.dismiss()
            }
        }
    }

}
