/*
 * Stand-in for the XPLATFORM X-API (no registry serves it): its own plain XML form, read and
 * written with the JDK's XML classes for HttpPlatformRequest and HttpPlatformResponse.
 */
package com.tobesoft.xplatform.data;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * <pre>
 * &lt;data&gt;
 *   &lt;var name="userId"&gt;kim&lt;/var&gt;
 *   &lt;dataset name="input"&gt;
 *     &lt;column name="amount" type="8"/&gt;
 *     &lt;row type="1"&gt;&lt;col name="amount"&gt;1500.50&lt;/col&gt;&lt;/row&gt;
 *     &lt;removed&gt;&lt;col name="amount"&gt;20&lt;/col&gt;&lt;/removed&gt;
 *   &lt;/dataset&gt;
 * &lt;/data&gt;
 * </pre>
 */
public class PlatformXml {

	public static PlatformData read(InputStream in) throws Exception {
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();

		VariableList variables = new VariableList();
		for (Element var : elements(root, "var")) {
			variables.add(var.getAttribute("name"), var.getTextContent());
		}

		DataSetList dataSets = new DataSetList();
		for (Element dsElement : elements(root, "dataset")) {
			DataSet ds = new DataSet(dsElement.getAttribute("name"));
			for (Element column : elements(dsElement, "column")) {
				ds.addColumn(column.getAttribute("name"), Integer.parseInt(column.getAttribute("type")), 0);
			}
			for (Element row : elements(dsElement, "row")) {
				ds.rows.add(readCells(row));
				ds.rowTypes.add(Integer.parseInt(row.getAttribute("type")));
			}
			for (Element row : elements(dsElement, "removed")) {
				ds.removedRows.add(readCells(row));
			}
			dataSets.add(ds);
		}

		PlatformData data = new PlatformData();
		data.setVariableList(variables);
		data.setDataSetList(dataSets);
		return data;
	}

	public static void write(PlatformData data, OutputStream out, String charset) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element root = doc.createElement("data");
		doc.appendChild(root);

		VariableList variables = data.getVariableList();
		for (String name : variables.keyList()) {
			Element var = append(root, "var", name);
			String value = variables.get(name).getString();
			if (value != null) {
				var.setTextContent(value);
			}
		}

		for (int idx = 0; idx < data.getDataSetCount(); idx++) {
			DataSet ds = data.getDataSet(idx);
			Element dsElement = append(root, "dataset", ds.getName());
			for (ColumnHeader column : ds.columns) {
				append(dsElement, "column", column.getName()).setAttribute("type", String.valueOf(column.getDataType()));
			}
			for (int row = 0; row < ds.getRowCount(); row++) {
				Element rowElement = append(dsElement, "row", null);
				rowElement.setAttribute("type", String.valueOf(ds.getRowType(row)));
				writeCells(rowElement, ds.columns, ds.rows.get(row));
			}
			for (Map<String, String> removed : ds.removedRows) {
				writeCells(append(dsElement, "removed", null), ds.columns, removed);
			}
		}

		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.ENCODING, charset);
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		transformer.transform(new DOMSource(doc), new StreamResult(out));
	}

	private static Map<String, String> readCells(Element row) {
		Map<String, String> cells = new HashMap<String, String>();
		for (Element col : elements(row, "col")) {
			cells.put(col.getAttribute("name"), col.getTextContent());
		}
		return cells;
	}

	// An absent value writes no col element, so it reads back as null.
	private static void writeCells(Element row, List<ColumnHeader> columns, Map<String, String> cells) {
		for (ColumnHeader column : columns) {
			String value = cells.get(column.getName());
			if (value != null) {
				append(row, "col", column.getName()).setTextContent(value);
			}
		}
	}

	private static Element append(Element parent, String tag, String name) {
		Element element = parent.getOwnerDocument().createElement(tag);
		if (name != null) {
			element.setAttribute("name", name);
		}
		parent.appendChild(element);
		return element;
	}

	private static List<Element> elements(Element parent, String tag) {
		List<Element> list = new ArrayList<Element>();
		NodeList nodes = parent.getElementsByTagName(tag);
		for (int idx = 0; idx < nodes.getLength(); idx++) {
			list.add((Element) nodes.item(idx));
		}
		return list;
	}
}
