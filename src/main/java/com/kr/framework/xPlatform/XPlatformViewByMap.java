/*
 * Spring view that renders a controller model as an XPlatform PlatformData response. The model's
 * MiResultCode and MiResultMsg become the ErrorCode and ErrorMsg variables. Each ValueObject in
 * the MiDTO assembler becomes one DataSet named by its key. The variables and datasets are then
 * sent as UTF-8. Columns come from the first record of each table, and every record becomes one
 * row.
 */
package com.kr.framework.xPlatform;

import com.kr.framework.vo.ValueObject;
import com.kr.framework.vo.ValueObjectAssembler;
import com.tobesoft.xplatform.data.DataSet;
import com.tobesoft.xplatform.data.DataSetList;
import com.tobesoft.xplatform.data.PlatformData;
import com.tobesoft.xplatform.data.VariableList;
import com.tobesoft.xplatform.tx.HttpPlatformResponse;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.web.servlet.view.AbstractView;

public class XPlatformViewByMap extends AbstractView{
	
	protected Log log = LogFactory.getLog(getClass());
	
	@Override
	protected void renderMergedOutputModel(Map model,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		
		VariableList miVariableList = new VariableList();
		DataSetList miDatasetList = new DataSetList();
		PlatformData platformData = new PlatformData();
		
		// A missing model entry is cast as null, but a non-String value throws ClassCastException
		// before any output is written.
		miVariableList.add("ErrorCode", (String) model.get("MiResultCode"));
		miVariableList.add("ErrorMsg", (String) model.get("MiResultMsg"));
		
		ValueObjectAssembler retVOA = (ValueObjectAssembler)model.get("MiDTO");
		miDatasetList = addDataSet(retVOA);
		
		 try{
			 platformData.setDataSetList(miDatasetList); // XML형식에 ValueObjectAssembler의 Dataset을 추가한다.
             platformData.setVariableList(miVariableList);
            
             HttpPlatformResponse hpfr = new HttpPlatformResponse(response);
           
             hpfr.setCharset("UTF-8");
         	// PlatformData형식으로 응답.
            
             hpfr.setData(platformData);
             hpfr.sendData();
             // The whole payload is logged at info level after it is sent.
             log.info("xp data send : "+platformData.toString());
             
         	}
         	catch(Exception e) {
         		if(log.isErrorEnabled()) {
         			log.error("Exception occurred while writing xml to XPlatform Stream.", e);
         		}
         		// Callers get a bare Exception; the original cause survives only in the error log
         		// above.
         		throw new Exception();
         	}
	}
	
	/**
	 * Builds one DataSet per assembler key, in the key set's iteration order.
	 */
	private DataSetList addDataSet(ValueObjectAssembler voa) {
		
		DataSetList ds = new DataSetList();
		// A null or empty assembler yields an empty list, so no datasets are sent.
		if(voa != null && voa.size() > 0) {
			Collection<String> keySet = voa.getKeySet();
			Iterator<String> vsi = keySet.iterator();
			
			while(vsi.hasNext()){
				String voKey = vsi.next();
				DataSet dataset = new DataSet(voKey);
				ValueObject vo = voa.get(voKey);
				List l = vo.getTable();
				
				Iterator<Map> i = l.iterator();
				
				//컬럼은 루프가 돌때 가장 첫번째에 생성한다.
				//따라서 초기값을 true로 설정한다.
				boolean isFirst = true;
				while(i.hasNext()){
					Map<String, Object> record = i.next();
					Iterator<String> si = record.keySet().iterator();
					//레코드 하나를 DataSet에 row하나로 생성한다.
					
					if(isFirst){
						while (si.hasNext()){
							String key = si.next();
							Object obj = record.get(key);
							// 2: 문자열 컬럼, 8: 숫자(BigDecimal) 컬럼
							if (obj instanceof String) {
								dataset.addColumn(key, 2, 255);
							}
							else if(obj instanceof BigDecimal) {
								dataset.addColumn(key, 8, 255);
							}
							else {
								dataset.addColumn(key, 2, 255);
							}
						}
						isFirst = false;
					}//컬럼 생성.
					
					// newRow appends an empty row and returns its index, which the set calls below
					// target.
					int row = dataset.newRow();
					
					// A fresh iterator is needed because the first one was used up while creating
					// columns.
					si = record.keySet().iterator();
					while (si.hasNext()){
						String key = si.next();
						
						// 데이타를 넣어주는 부분.
						Object obj = record.get(key);
						String val = "";
						try {
							if (obj instanceof String) {
								val = obj.toString();
							}
							else if(obj instanceof BigDecimal) {
								// toPlainString avoids exponent notation, so a value of 1E+3 is
								// sent as "1000".
								val = ((BigDecimal)obj).toPlainString();
							}
							else{
								// Nulls and any other types, such as Integer or Date, are sent as
								// empty strings.
								val = "";
							}
							
						} catch (Exception e){
							// val keeps its prior value, so the cell is still written.
							log.debug("Error : "+row+" : "+key);
						}
						
						dataset.set(row, key, val); //dataset에 put 하기
					};
				};
				
				// An empty table still adds a dataset, with no columns or rows.
				ds.add(dataset);
			}
			return ds;
		}else{
			return ds;
		}
	}

}
