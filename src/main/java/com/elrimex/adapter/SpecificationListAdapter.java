/*
 * Shows one row per specification group, with the group name and its values laid out as tags in a
 * TagFlowLayout. When the user picks a tag, the group's listener records the value id in two
 * places. spec stores it by group index, and selectSpecValues stores one single-key map of group
 * name to value id per chosen group. Deselecting stores "" in spec and removes the group from
 * selectSpecValues. Callers read the choices back through getSpec and getSelectSpecValues.
 */
package com.elrimex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrimex.R;
import com.elrimex.bean.Specification;
import com.elrimex.bean.SpecificationValue;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class SpecificationListAdapter extends BaseAdapter {
    private  Context mContext;
    private List<Specification> specsList = new ArrayList<>();//规格参数
    /**
     * Holds at most one map per group name. Each map has exactly one entry: the name mapped to the
     * selected value id.
     */
    private List<HashMap<String, String>> selectSpecValues = new ArrayList<>();//保存所有选择的的产品规格
    /**
     * Sized once from the list given to the constructor, with one slot per group index. A slot is
     * null until its group is first touched, and "" after its selection is cleared.
     */
    private String[] spec ;//每个规格分组所选值的 id

    public SpecificationListAdapter(Context context, List<Specification> specificationArrayList){
        this.mContext = context;
        this.specsList = specificationArrayList;
        this.spec = new String[specsList.size()];
    }

    public String[] getSpec() {
        return spec;
    }


    /**
     * The list passed in becomes the live store: later selections add and remove entries in that
     * same list object.
     */
    public void setSelectSpecValues(List<HashMap<String, String>> selectSpecValues) {
        this.selectSpecValues = selectSpecValues;
    }

    public List<HashMap<String, String>> getSelectSpecValues() {
        return selectSpecValues;
    }

    @Override
    public int getCount() {
        return specsList.size();
    }

    @Override
    public Object getItem(int position) {
        return specsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.goods_detail_specification,null,true);
            holder = new ViewHolder();
            holder.specGroupName = convertView.findViewById(R.id.detail_spec_name);//商品属性
            holder.detail_spec_flow_layout = convertView.findViewById(R.id.detail_spec_flow_layout);//商品属性值
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // A new TagAdapter is built on every bind from the group at this position, so a recycled
        // row always shows the tags of its current group.
        if(specsList != null){
             List<SpecificationValue> specValues = specsList.get(position).getValue();

             String type = specsList.get(position).getName();
            holder.specGroupName.setText(specsList.get(position).getName());

            holder.detail_spec_flow_layout.setAdapter(new TagAdapter<SpecificationValue>(specValues) {
                @Override
                public View getView(FlowLayout parent, int position, SpecificationValue specificationValue) {
                    TextView tv = (TextView) View.inflate(mContext,R.layout.spec_item_layout,null);
                    tv.setText(specValues.get(position).getLabel());
                    return tv;
                }
            });
            // The listener captures the group's name and index, so selections from this row update
            // spec at that index.
            holder.detail_spec_flow_layout.setOnSelectListener(new SpecItemListener(type,position));
        }
        return convertView;
    }

    public class ViewHolder {
        TextView specGroupName;
        TagFlowLayout detail_spec_flow_layout;
    }

    /**
     * Listens to one group's tag layout. Only the first position the selection set's iterator
     * returns is used, so one value id is kept per group.
     */
    class SpecItemListener implements TagFlowLayout.OnSelectListener{

        private String type;
        private int groupId;

        public SpecItemListener(String type, int groupId) {
            this.type = type;
            this.groupId = groupId;
        }

        @Override
        public void onSelected(Set<Integer> selectPosSet) {
            HashMap<String, String> typeValue = new HashMap<>();

            if(!selectPosSet.isEmpty()){
                // The selected tag position is mapped back to its SpecificationValue, and that
                // value's id is stored for this group.
                spec[groupId] = specsList.get(groupId).getValue().get(selectPosSet.iterator().next()).getId();
            }else {
                spec[groupId] = "";
            }
            // The map is keyed by group name, so two groups with the same name would replace each
            // other in selectSpecValues while keeping separate spec slots.
            typeValue.put(type, spec[groupId]);
            isHaveSpec(type, typeValue);
        }

        /**
         * 是否有此规格（属性）
         */
        private void isHaveSpec(String type,HashMap<String,String> typeValue){
            // Iterating over a copy lets matching entries be removed from selectSpecValues without
            // a ConcurrentModificationException. Every earlier map for this group is removed, for
            // example when red is replaced by white.
            for (HashMap<String,String> specs: new ArrayList<>(selectSpecValues)) {
                if(specs.containsKey(type)){
                    selectSpecValues.remove(specs);//若已经选择了某一属性的值，则先移除该属性原有值。如红色移动至白色
                }
            }
            // An empty id means the selection was cleared, so only the removal takes effect and
            // nothing is added.
            if (!"".equals(typeValue.get(type))) {
                selectSpecValues.add(typeValue);
            }
        }
    }
}
