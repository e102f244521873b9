package com.alteria.amusewords.utils;

import com.alteria.amusewords.module.base.BasePO;
import com.alteria.amusewords.module.base.BaseVO;

import java.util.ArrayList;
import java.util.List;

public class POToVOUtil<FromType extends BasePO, ToType extends BaseVO> {

	/**
	 * Calls each element's toVO() and keeps list order. The ToType cast is unchecked, so a
	 * mismatch fails later at use.
	 */
	public List<ToType> toVOs(List<FromType> froms) {
		List<ToType> result = new ArrayList<ToType>();

		for (int i = 0; i < froms.size(); i++) {
			FromType from = froms.get(i);
			result.add((ToType)from.toVO());
		}

		return result;
	}

}
