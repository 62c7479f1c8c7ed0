/*
 * The app's chart pages: the app sets the global chartData and calls the page's loader, which
 * draws it here as plain SVG into the page's element with id "chart". A line chart takes the
 * series of the logbook's line chart models; a pie chart one slice per value.
 */
var chartData = null;

function chartShow(svg) {
	document.getElementById('chart').innerHTML = svg;
}

function chartText(x, y, text, color, anchor, turn) {
	return '<text x="' + x + '" y="' + y + '" font-size="10" fill="' + color + '" text-anchor="' + anchor
		+ (turn ? '" transform="rotate(' + turn + ' ' + x + ' ' + y + ')' : '') + '">'
		+ String(text).replace(/&/g, '&amp;').replace(/</g, '&lt;') + '</text>';
}

function chartLine(points, color, width) {
	return '<polyline points="' + points.join(' ') + '" fill="none" stroke="' + color + '" stroke-width="' + width + '"/>';
}

function drawLineChart() {
	var d = chartData, series = [], all = [], svg = '';
	if (d) {
		if (d.dataPoints) series.push({points: d.dataPoints, pointsColor: d.dataPointsColor});
		series = series.concat(d.seriesList || [], d.seriesList2 || []);
	}
	series.forEach(function (s) { all = all.concat(s.points || []); });
	if (!all.length) return chartShow('');
	var W = 320, H = 200, L = 36, R = 8, T = 18, B = 30, color = d.axisLabelColor || '#333', ticks = [], turn = 0;
	var daily = d.startUnixTimeStampInMillis != null, x0, x1;
	if (daily) {
		x0 = d.startUnixTimeStampInMillis;
		x1 = d.endUnixTimeStampInMillis;
		var step = Math.ceil((x1 - x0) / 864e5 / 7) * 864e5, month = -1;
		for (var t = x0; t < x1; t += step) {
			var day = new Date(t), name = (d.dayNames || [])[day.getUTCDay()] + ' ' + day.getUTCDate();
			ticks.push([t + 432e5, name, month != day.getUTCMonth() ? (d.monthNames || [])[day.getUTCMonth()] : '']);
			month = day.getUTCMonth();
		}
	} else {
		// A label with id n names the band that ends at n: it stands half a step before it.
		ticks = (d.xAxisLabels || []).map(function (l) { return [parseFloat(l[0]) - 0.5, l[1], '']; });
		var xs = all.map(function (p) { return p[0]; });
		x0 = Math.min.apply(null, xs.concat(ticks.map(function (l) { return l[0] - 0.5; })));
		x1 = Math.max.apply(null, xs.concat(ticks.map(function (l) { return l[0] + 0.5; })));
		// Long names (the activity chart's reading types) are turned so that they do not overlap.
		// A turned name reaches left and down from its tick by its width (at most 6 a letter) and its
		// height times cos 45 degrees: the margins make room for each, so that sx(l[0]) - reach(l) >= 0.
		if (ticks.some(function (l) { return String(l[1]).length > 6; })) {
			var reach = function (l) { return (String(l[1]).length * 6 + 10) * Math.SQRT1_2; };
			turn = -45;
			L = Math.ceil(Math.max.apply(null, [L].concat(ticks.map(function (l) {
				var f = (l[0] - x0) / (x1 - x0);
				return (reach(l) - f * (W - R)) / (1 - f);
			}))));
			B = Math.ceil(12 + Math.max.apply(null, ticks.map(reach)));
			H = 170 + B;
		}
	}
	var labels = d.yAxisLabels || [], ys = all.map(function (p) { return p[1]; });
	var y0 = d.yAxisMin != null ? d.yAxisMin : Math.min.apply(null, labels.concat(ys, [0]));
	var y1 = d.yAxisMax != null ? d.yAxisMax : Math.max.apply(null, labels.concat(ys));
	function sx(x) { return Math.round((L + (x - x0) / (x1 - x0 || 1) * (W - L - R)) * 10) / 10; }
	function sy(y) { return Math.round((H - B - (Math.max(Math.min(y, y1), y0) - y0) / (y1 - y0 || 1) * (H - T - B)) * 10) / 10; }
	function pt(p) { return sx(p[0]) + ',' + sy(p[1]); }
	(d.yAxisFilledAreaList || []).forEach(function (a) {
		svg += '<rect x="' + L + '" y="' + sy(a.upperLimit) + '" width="' + (W - L - R) + '" height="'
			+ (sy(a.lowerLimit) - sy(a.upperLimit)) + '" fill="' + a.areaColor + '" fill-opacity="0.3"/>';
	});
	labels.forEach(function (v) {
		svg += chartLine([L + ',' + sy(v), (W - R) + ',' + sy(v)], '#ddd', 1) + chartText(L - 3, sy(v) + 3, v, color, 'end');
	});
	(d.yAxisTargets || []).forEach(function (v) {
		svg += '<line x1="' + L + '" y1="' + sy(v) + '" x2="' + (W - R) + '" y2="' + sy(v) + '" stroke="#888" stroke-dasharray="4"/>';
	});
	ticks.forEach(function (l) {
		svg += chartText(sx(l[0]), H - B + 12, l[1], color, turn ? 'end' : 'middle', turn) + chartText(sx(l[0]), H - B + 24, l[2], color, 'middle');
	});
	if (d.yAxisLabel) svg += chartText(2, 10, d.yAxisLabel, color, 'start');
	// The vertical lines come as point pairs, each closed by a "null" marker.
	var pair = [];
	(d.verticalLinePoints || []).forEach(function (p) {
		if (p instanceof Array) return pair.push(pt(p));
		svg += chartLine(pair, d.verticalLineColor, 1);
		pair = [];
	});
	if ((d.averageLinePoints || []).length) svg += chartLine(d.averageLinePoints.map(pt), d.averageLineColor, 2);
	series.forEach(function (s) {
		var points = (s.points || []).slice().sort(function (a, b) { return a[0] - b[0] || a[1] - b[1]; });
		if (points.length > 1) svg += chartLine(points.map(pt), s.pointsColor, 1);
		points.forEach(function (p) {
			svg += '<circle cx="' + sx(p[0]) + '" cy="' + sy(p[1]) + '" r="3" fill="' + s.pointsColor + '"/>';
		});
	});
	chartShow('<svg xmlns="http://www.w3.org/2000/svg" viewBox="0 0 ' + W + ' ' + H + '" style="width:100vw;height:100vh">' + svg + '</svg>');
}

function drawPieChart() {
	var slices = (chartData || []).filter(function (s) { return parseFloat(s.entriesCount) > 0; }), total = 0, svg = '', a = 0;
	slices.forEach(function (s) { total += parseFloat(s.entriesCount); });
	if (!total) return chartShow('');
	function pt(angle, r) { return Math.round(100 + r * Math.sin(angle)) + ' ' + Math.round(100 - r * Math.cos(angle)); }
	slices.forEach(function (s) {
		var f = parseFloat(s.entriesCount) / total, b = a + f * 2 * Math.PI, m = pt((a + b) / 2, 86).split(' ');
		svg += '<path d="' + (f >= 1 ? 'M100 30A70 70 0 1 1 100 170A70 70 0 1 1 100 30Z'
			: 'M100 100L' + pt(a, 70) + 'A70 70 0 ' + (f > 0.5 ? 1 : 0) + ' 1 ' + pt(b, 70) + 'Z') + '" fill="' + s.segmentColor + '"/>'
			+ chartText(m[0], +m[1] + 4, s.entriesCount, '#222', 'middle');
		a = b;
	});
	chartShow('<svg xmlns="http://www.w3.org/2000/svg" viewBox="-20 0 240 200" style="width:100vw;height:100vh">' + svg + '</svg>');
}
