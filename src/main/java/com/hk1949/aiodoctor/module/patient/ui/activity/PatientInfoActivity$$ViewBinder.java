/*
 * Uses Butter Knife to bind the views of PatientInfoActivity: each annotated field is assigned
 * from the layout, and an Unbinder is returned that can null those fields again. bind looks up
 * every id with findRequiredView and then converts the view to the field's type with castView.
 * createUnbinder is a protected factory that a subclass binder can override. Unbinding works once
 * only, because the unbinder drops its target afterwards.
 */
package com.hk1949.aiodoctor.module.patient.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.widget.CommonTitle;

/**
 * The type bound allows T to be PatientInfoActivity or a subclass of it, so the same binder serves
 * both.
 */
public class PatientInfoActivity$$ViewBinder<T extends PatientInfoActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first and holds the target, so the fields set below can be
        // cleared through it later.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The description string names the field in the error raised when the id is not found in
        // source, so a missing view fails here and not later as a null field.
        view = finder.findRequiredView(source, R.id.ct_title, "field 'ctTitle'");
        // castView's return type is inferred from the field it is assigned to (CommonTitle here);
        // a view of another type fails with an error that names the field.
        target.ctTitle = finder.castView(view, R.id.ct_title, "field 'ctTitle'");
        view = finder.findRequiredView(source, R.id.person_name, "field 'personName'");
        target.personName = finder.castView(view, R.id.person_name, "field 'personName'");
        view = finder.findRequiredView(source, R.id.person_sex, "field 'personSex'");
        target.personSex = finder.castView(view, R.id.person_sex, "field 'personSex'");
        view = finder.findRequiredView(source, R.id.person_birthday, "field 'personBirthday'");
        target.personBirthday = finder.castView(view, R.id.person_birthday, "field 'personBirthday'");
        view = finder.findRequiredView(source, R.id.person_nation, "field 'personNation'");
        target.personNation = finder.castView(view, R.id.person_nation, "field 'personNation'");
        view = finder.findRequiredView(source, R.id.person_idno, "field 'personIdno'");
        target.personIdno = finder.castView(view, R.id.person_idno, "field 'personIdno'");
        view = finder.findRequiredView(source, R.id.person_address, "field 'personAddress'");
        target.personAddress = finder.castView(view, R.id.person_address, "field 'personAddress'");
        // The section containers (basicInfo, contactInfo, otherInfo) are LinearLayouts and are
        // bound the same way as the text fields.
        view = finder.findRequiredView(source, R.id.basic_info, "field 'basicInfo'");
        target.basicInfo = finder.castView(view, R.id.basic_info, "field 'basicInfo'");
        view = finder.findRequiredView(source, R.id.person_phone, "field 'personPhone'");
        target.personPhone = finder.castView(view, R.id.person_phone, "field 'personPhone'");
        view = finder.findRequiredView(source, R.id.person_work_unit, "field 'personWorkUnit'");
        target.personWorkUnit = finder.castView(view, R.id.person_work_unit, "field 'personWorkUnit'");
        view = finder.findRequiredView(source, R.id.person_permanent_address, "field 'personPermanentAddress'");
        target.personPermanentAddress = finder.castView(view, R.id.person_permanent_address, "field 'personPermanentAddress'");
        view = finder.findRequiredView(source, R.id.person_urgent_phone, "field 'personUrgentPhone'");
        target.personUrgentPhone = finder.castView(view, R.id.person_urgent_phone, "field 'personUrgentPhone'");
        view = finder.findRequiredView(source, R.id.contact_info, "field 'contactInfo'");
        target.contactInfo = finder.castView(view, R.id.contact_info, "field 'contactInfo'");
        view = finder.findRequiredView(source, R.id.person_marital_state, "field 'personMaritalState'");
        target.personMaritalState = finder.castView(view, R.id.person_marital_state, "field 'personMaritalState'");
        view = finder.findRequiredView(source, R.id.person_blood_type, "field 'personBloodType'");
        target.personBloodType = finder.castView(view, R.id.person_blood_type, "field 'personBloodType'");
        view = finder.findRequiredView(source, R.id.person_rh_blood_type, "field 'personRhBloodType'");
        target.personRhBloodType = finder.castView(view, R.id.person_rh_blood_type, "field 'personRhBloodType'");
        view = finder.findRequiredView(source, R.id.person_culture_degree, "field 'personCultureDegree'");
        target.personCultureDegree = finder.castView(view, R.id.person_culture_degree, "field 'personCultureDegree'");
        view = finder.findRequiredView(source, R.id.person_occupation, "field 'personOccupation'");
        target.personOccupation = finder.castView(view, R.id.person_occupation, "field 'personOccupation'");
        view = finder.findRequiredView(source, R.id.other_info, "field 'otherInfo'");
        target.otherInfo = finder.castView(view, R.id.other_info, "field 'otherInfo'");
        return unbinder;
    }

    /**
     * Protected so that a binder for a subclass can return an unbinder that also clears that
     * subclass's own fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Static, so it holds only the activity and no reference to the binder that created it.
     */
    protected static class InnerUnbinder<T extends PatientInfoActivity> implements Unbinder {
        /**
         * Set to null after unbinding and used as the "already unbound" flag.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind() throws instead of clearing the fields again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // The fields are cleared while the target is still held; only then is the reference
            // dropped, so the activity is not kept alive through this object.
            unbind(target);
            target = null;
        }

        /**
         * It clears the same fields that bind() assigns, so a field added to or removed from one
         * method must be added to or removed from the other as well.
         */
        protected void unbind(T target) {
            target.ctTitle = null;
            target.personName = null;
            target.personSex = null;
            target.personBirthday = null;
            target.personNation = null;
            target.personIdno = null;
            target.personAddress = null;
            target.basicInfo = null;
            target.personPhone = null;
            target.personWorkUnit = null;
            target.personPermanentAddress = null;
            target.personUrgentPhone = null;
            target.contactInfo = null;
            target.personMaritalState = null;
            target.personBloodType = null;
            target.personRhBloodType = null;
            target.personCultureDegree = null;
            target.personOccupation = null;
            target.otherInfo = null;
        }
    }
}
