/*
 * Finds, on a row-major int grid, two cells near the straight line through a start and an end
 * point that hold openValue, on either side of a flood-filled region. findContourLine builds a
 * grid of 255s and uses fillMap to write the caller's path values into it. It then flood-fills
 * from the room center with 50 (floodFill and expandFrontier), so path cells with any value other
 * than 255 bound the region. Next it finds a point on the line inside the region, using scanWindow
 * to require a 3x3 block of region cells. traceLine then walks outward from there in both
 * directions until it meets openValue cells lying within tolerance of the line. Grids are shared
 * and changed in place, and in all shown methods cell (x, y) sits at index y * cols + x.
 */
package com.quadanex.maps.ui.area;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The instance holds only configuration values. findContourLine allocates a fresh grid on each
 * call, so repeated calls on one finder do not see each other's grids.
 */
public class ContourLineFinder {

    /**
     * Default value of a GridPoint built without a value. findContourLine rejects any endpoint
     * still carrying it.
     */
    private static int noValue = 200;
    /**
     * Upper bound on the Manhattan distance from each result to its segment end. At
     * Integer.MAX_VALUE, any distance that does not overflow passes.
     */
    private int minDistance = Integer.MAX_VALUE;
    /**
     * Equals the value of the (-1, -1, -1) placeholder points, so a trace that never set its
     * result is rejected by this check.
     */
    private int blockedValue = -1;
    /**
     * Cell value traceLine searches for. Such cells only come from the path values written by
     * fillMap.
     */
    private int openValue = 88;

    // 这些值不能作为轮廓线端点
    private List excludedValues = Arrays.asList(0, 1,2,3,4,5,6,7,8,9,10);

    /**
     * Initial value of every grid cell and the only value the flood spreads into.
     */
    private int fillValue = 255;

    /**
     * Color the flood writes. The region test in findContourLine and scanWindow looks for this
     * value.
     */
    private int areaValue = 50;
    /**
     * Largest perpendicular distance, in cells, at which an openValue cell still counts as lying
     * on the line.
     */
    private int tolerance = 1;

    List<GridPoint> seg = new ArrayList<>();
    List<GridPoint> segment = new ArrayList<>();

    /**
     * Pairs of {dx, dy} for the four edge neighbors: left, right, up, down. Diagonal cells are
     * never reached by the flood.
     */
    int[][] neighborOffsets = {
            {-1, 0},
            {1, 0},
            {0, -1},
            {0, 1}
    };


    public ContourLineFinder(){
    }

    /**
     * Breadth-first flood from startPoint, recoloring cells equal to targetColor to newColor level
     * by level. An out-of-bounds start returns a result with no path and no map.
     */
    private SearchResult floodFill(GridPoint startPoint,
                                          int targetColor,
                                          int newColor, List<GridPoint> path, int[] map, int rows, int cols) {


        SearchResult searchResult = new SearchResult();


        // 初始化路径
        List<GridPoint> pathList = new ArrayList<>();
        // No copy is made: mapClone and map are the same array, so the caller's grid is filled in
        // place and the returned map is that array.
        int[] mapClone = map;
        // 检查起始点是否在地图范围内
        if (isOutOfBounds(startPoint.x, startPoint.y, rows, cols)) {
            return searchResult;
        }
        List<GridPoint> cur = new ArrayList<>();
        cur.add(startPoint);

        // The start cell is recolored unconditionally, even if it held a path value. Only its 255
        // neighbors are then taken up by expandFrontier.
        int idx = startPoint.y * cols + startPoint.x;
        mapClone[idx] = newColor;

        pathList = appendIfDistinct(pathList, startPoint);

        List<GridPoint> next = new ArrayList<>();
        // Each cell in next was recolored when it was enqueued, so no cell is visited twice, and
        // the loop ends once a level adds no new 255 cells.
        while (cur.size() != 0) {
            next = new ArrayList<>();
            for (int i = 0; i < cur.size(); i++) {
                GridPoint point = cur.get(i);
                SearchResult floodResult = expandFrontier(point, targetColor, newColor, next, mapClone, rows, cols);
                next = floodResult.getPath();
                mapClone = floodResult.getMap();
            }
            cur = next;
            next = new ArrayList<>();

        }
        // The returned path holds only the start point. The filled region exists only as newColor
        // cells in the map.
        searchResult.setPath(pathList);
        searchResult.setMap(mapClone);
        return searchResult;
    }

    /**
     * Appends point unless its x and y match the last element; value is ignored. The list passed
     * in is changed and returned.
     */
    public List<GridPoint> appendIfDistinct(List<GridPoint> pathList, GridPoint point) {
        if (pathList.size() == 0) {
            pathList.add(point);
        } else {

            if ((pathList.get(pathList.size() - 1).x != point.x) || (pathList.get(pathList.size() - 1).y != point.y)) {
                pathList.add(point);
            }
        }
        return pathList;
    }


    /**
     * Writes each path point's value into map, then floods from the room center. It returns the
     * flooded map (the same array) or an empty array if any path point lies outside the grid.
     */
    public int[] fillMap(int[] map, List<GridPoint> path, int rows, int cols, int roomCenterX, int roomCenterY) {

        StringBuilder logBuilder = new StringBuilder();

        logBuilder.append("fillMap: - - roomCenterX ").append(roomCenterX).append(" ,roomCenterY  ").append(roomCenterY).append(" , rows  ").append(rows).append(" , cols ").append(cols);

        List<GridPoint> pathList = new ArrayList<>();
        for (int i = 0; i < path.size(); i++) {
            // On an out-of-bounds point, the path values written before it stay in map.
            if (isOutOfBounds(path.get(i).getX(), path.get(i).getY(), rows, cols)) {
                return new int[0];
            }
            int idx = path.get(i).getY() * cols + path.get(i).getX();
            // Path values overwrite the 255 background. When points repeat a cell, the later one
            // wins.
            map[idx] = path.get(i).getValue();
        }
        GridPoint startPoint = new GridPoint(roomCenterX, roomCenterY, -1);

        // The room center is read here before floodFill checks bounds, so it must lie inside the
        // grid. Its value is kept only for the log text.
        int idx = startPoint.y * cols + startPoint.x;
        startPoint.value = map[idx];

        logBuilder = new StringBuilder();
        logBuilder.append("fillMap:111-- " + "漫水前-" + "" + " seed ").append(startPoint);
        //开始漫水
        SearchResult floodFillResult = floodFill(startPoint, fillValue, areaValue, pathList, map, rows, cols);

        pathList = floodFillResult.getPath();
        int[] mapCopy1 = floodFillResult.getMap();


        // These tallies feed only the local log text and do not change the returned map.
        int count50 = 0;
        int count255 = 0;
        int countNegative1 = 0;
        for (int i = 0; i < mapCopy1.length; i++) {
            int value = mapCopy1[i];
            if (value == 50) {
                count50 += 1;
            }

            if (mapCopy1[i] == 255) {
                count255 += 1;
            }
            if (mapCopy1[i] == -1) {
                countNegative1 += 1;
            }
        }

        logBuilder.append("fillMap: " + "漫水后 " + "  count50 : ").append(count50).append(" ,count255: ").append(count255).append(" , count1  ").append(countNegative1);
        return mapCopy1;
    }


    /**
     * Note the order cols, rows here, against rows, cols in fillMap. Returns found false on every
     * failure path. On success it sets the left and right coordinates of the two openValue cells
     * found along the line through start and end.
     */
    public SearchResult findContourLine(int cols, int rows, int startX, int startY, int endX, int endY, int extendPx, List<GridPoint> path, int roomCenterX, int roomCenterY) {


        SearchResult result = new SearchResult();
        result.setFound(false);
        // 对区域进行填补

        GridPoint startPoint = new GridPoint(startX, startY);
        GridPoint endPoint = new GridPoint(endX, endY);

        int[] frontierMap = new int[rows * cols];

        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("findContourLineT: " + "rows  ").append(rows).append(" ,cols ").append(cols).append(" , ").append(frontierMap.length);


        //初始化map 未知区域
        for (int i = 0; i < frontierMap.length; i++) {
            // Every cell starts as fillValue, so anything the path does not overwrite is open to
            // the flood.
            frontierMap[i] = fillValue;
        }

        logBuilder.append("findContourLineT: " + "rows  ").append(rows).append(" ,cols ").append(cols).append(" , roomCenterX  ").append(roomCenterX).append(" , roomCenterY  ").append(roomCenterY).append(" , ").append(path.size());
        int[] frontierMap1 = fillMap(frontierMap, path, rows, cols, roomCenterX, roomCenterY);
        logBuilder.append("findContourLineT: " + "rows  ").append(rows).append(" ,cols ").append(cols).append(" , ").append(frontierMap1.length);
        // An empty array is fillMap's signal that a path point lay outside the grid.
        if (frontierMap1.length < 1) {
            return result;
        }

        int count50 = 0;
        int count255 = 0;
        int countNegative1 = 0;
        for (int i = 0; i < frontierMap1.length; i++) {
            if (frontierMap1[i] == 50) {
                count50 += 1;
            }
            if (frontierMap1[i] == 255) {
                count255 += 1;
            }
            if (frontierMap1[i] == -1) {
                countNegative1 += 1;
            }
        }
        logBuilder.append("findContourLineT: " + "count50 : ").append(count50).append(" , count255: ").append(count255).append(" ,count1: ").append(countNegative1);
        GridPoint result_right = new GridPoint(-1, -1, -1);
        GridPoint result_left = new GridPoint(-1, -1, -1);
        // 获取中点
        GridPoint middle = new GridPoint(Math.round((int) (startPoint.x + endPoint.x) / 2), Math.round((int) (startPoint.y + endPoint.y) / 2));
        // The 0.0001 keeps a vertical segment from dividing by zero. For start (10,5) and end
        // (10,15), k = 10 / 0.0001 = 100000, which sends the walks below down the y-axis branch.
        double k = ((endPoint.y - startPoint.y) / ((double) (endPoint.x - startPoint.x) + 0.0001)); // 求出直线斜率
        // The line passes through the end point. With k = 0.5 and end (8,6), b = 2.
        double b = endPoint.y - k * endPoint.x;  // y=k*x+b
        GridPoint middle1 = new GridPoint(-1, -1, -1);

        // The walk that looks for a region point starts at the start point, not the midpoint.
        middle1.x = startPoint.x;
        middle1.y = startPoint.y;

        logBuilder.append("findContourLineT: " + "-----.... ").append(" ").append(frontierMap1.length).append(" ,cols  ").append(cols);

        // No bounds check precedes this read, so the start point must lie inside the grid.
        int idxMiddle = middle1.y * cols + middle1.x;
        middle1.value = frontierMap1[idxMiddle];
        GridPoint tmp_start = new GridPoint(-1, -1, -1);
        tmp_start.x = Math.round((int) (endPoint.x + startPoint.x) / 2);
        tmp_start.y = Math.round((int) (endPoint.y + startPoint.y) / 2);
        logBuilder.append("findContourLineT: " + "tmp_start.x : ").append(tmp_start.x).append(" , tmp_start.y: ").append(tmp_start.y);
        boolean is_in_area = false;
        // The midpoint is used only if it is in the grid, holds areaValue and every in-grid cell
        // of its 3x3 block also holds areaValue.
        if (isWindowInBounds(tmp_start, 0, cols, rows)) {
            idxMiddle = tmp_start.y * cols + tmp_start.x;
            if (frontierMap1[idxMiddle] == areaValue) {
                tmp_start.value = areaValue;
                SearchResult scanWindowResult = scanWindow(tmp_start, frontierMap1, 1, rows, cols);
                is_in_area = scanWindowResult.isFound();
                tmp_start = scanWindowResult.getPoint();
            }

        }
        logBuilder.append("findContourLineT: " + "is_in_area : ").append(is_in_area);
        logBuilder.append("findContourLineT: " + "count50 : ").append(count50).append(" , count255: ").append(count255).append(" ,count1: ").append(countNegative1);

        if (is_in_area) {
            middle.x = Math.round((int) (endPoint.x + startPoint.x) / 2);
            middle.y = Math.round((int) (endPoint.y + startPoint.y) / 2);
            middle.value = areaValue;
        }
        //沿中点循环  找到第一个区域中点
        else {
            if (isWindowInBounds(middle1, 0, cols, rows)) {
                idxMiddle = middle1.y * cols + middle1.x;
                middle1.value = frontierMap1[idxMiddle];
            }
            // Steps from the start toward the end one cell at a time. x is stepped when |k| <= 1
            // and y otherwise, and the other coordinate is recomputed from y = kx + b. For start
            // (0,0) and end (2,10), k is about 5 and dx >= 0, so y rises by 1 per step. If the
            // start cell already holds areaValue, the loop never runs and no 3x3 check is made.
            while (middle1.value != areaValue) {

                // k <= 1
                if ((Math.abs(k) <= 1) && (endPoint.x - startPoint.x) >= 0) {
                    middle1.x = middle1.x + 1;
                    middle1.y = (int) (Math.round(k * middle1.x + b));
                } else if ((Math.abs(k) <= 1) && (endPoint.x - startPoint.x) < 0) {
                    middle1.x = middle1.x - 1;
                    middle1.y = (int) (Math.round(middle1.x * k + b));
                } else if (((k > 1) && (endPoint.x - startPoint.x) >= 0) || ((k < -1) && (endPoint.x - startPoint.x) < 0)) {
                    middle1.y = middle1.y + 1;
                    middle1.x = (int) (Math.round(((middle1.y - b) / k)));
                } else {
                    middle1.y = middle1.y - 1;
                    middle1.x = (int) (Math.round(((middle1.y - b) / k)));
                }
                // Leaving the grid before reaching the region ends the search with found false.
                if (!isWindowInBounds(middle1, 0, cols, rows)) {

                    logBuilder.append("findContourLineT: " + "k : ").append(k).append(" , b: ").append(b);
                    return result;
                }
                idxMiddle = middle1.y * cols + middle1.x;
                middle1.value = frontierMap1[idxMiddle];

                // On failure scanWindow sets middle1.value to fillValue, which keeps the loop
                // going. On success the value stays areaValue and the loop ends.
                if (middle1.value == areaValue) {
                    //寻找窗口是否在该区域内
                    SearchResult scanWindowResult1 = scanWindow(middle1, frontierMap1, 1, rows, cols);
                    scanWindowResult1.isFound();
                    middle1 = scanWindowResult1.getPoint();

                }
            }
        }
        if (is_in_area) {
            middle1 = middle;
        }
        logBuilder.append("findContourLineT: " + "middle.x : ").append(middle1.x).append(" ,  middle.y: ").append(middle1.y);
        // traceLine moves the point it receives in place, so this copy keeps the original position
        // for the left-hand trace.
        GridPoint line_mid1 = new GridPoint(middle1.x, middle1.y, middle1.value);
        logBuilder.append("findContourLineT: " + "middle.value : ").append(frontierMap1[middle1.y * cols + middle1.x]);
        // The strict > 0 tests reject points in row 0 or column 0.
        if ((middle1.x > 0) && (middle1.x < cols) && (middle1.y > 0) && (middle1.y < rows) && frontierMap1[middle1.y * cols + middle1.x] == areaValue) {
            logBuilder.append("The middle point is inside the area !! 1: ").append(middle1);
            // Trace in the increasing-x (or increasing-y when |k| > 1) direction, with
            // result_right as the fallback point.
            SearchResult result_rightSearchResult = traceLine(frontierMap1, middle1, result_right, extendPx, cols, rows, true, false, k, b, true);

            logBuilder.append("The middle point is inside the area !! 2: ").append(line_mid1);
            result_right = result_rightSearchResult.getPoint();
            boolean find_right_cross_point_flag = result_rightSearchResult.isFound();
            logBuilder.append("The middle point is find_right_cross_poing_flag : ").append(find_right_cross_point_flag);
            // The left trace runs only if the right one found a hit. Otherwise result_left stays
            // (-1, -1, -1), whose value equals blockedValue and fails the check below.
            SearchResult result_leftSearchResult = traceLine(frontierMap1, line_mid1, result_left, extendPx, cols, rows, find_right_cross_point_flag, false, k, b, false);
            result_left = result_leftSearchResult.getPoint();
            boolean find_left_cross_point_flag = result_leftSearchResult.isFound();
            logBuilder.append("  result_left.x : ").append(result_left.x);
            logBuilder.append("  result_left.y : ").append(result_left.y);
            logBuilder.append("  result_left.value : ").append(result_left.value);
            logBuilder.append("  result_right.x : ").append(result_right.x);
            logBuilder.append("  result_right.y : ").append(result_right.y);
            logBuilder.append("  result_right.value : ").append(result_right.value);
            // This midpoint of the two results feeds only the log.
            int result_middle_x = Math.round((int) (result_left.x + result_right.x) / 2);
            int result_middle_y = Math.round((int) (result_left.y + result_right.y) / 2);
            logBuilder.append("findContourLineT: " + "result_right ").append(result_right.value);
            logBuilder.append("findContourLineT: " + "result_left ").append(result_left.value == result_right.value);
            logBuilder.append("findContourLineT: " + "result_left door  ").append(excludedValues.indexOf(result_right.value));



            // A successful trace returns a point whose value is openValue, and a failed one
            // returns the placeholder whose value is -1. equals compares x, y and value, so two
            // hits on the same cell are rejected.
            if (result_left.value != blockedValue && result_right.value != blockedValue && result_left.value != noValue && result_right.value != noValue && !result_left.equals(result_right) && excludedValues.indexOf(result_left.value) < 0 && excludedValues.indexOf(result_right.value) < 0) {
                //结果距离起终点不能过远
                if (((Math.abs(result_left.x - startPoint.x) + Math.abs(result_left.y - startPoint.y)) < minDistance) && ((Math.abs(result_right.x - endPoint.x) + Math.abs(result_right.y - endPoint.y)) < minDistance)) {
                    result = new SearchResult();
                    result.setFound(true);
                    result.setLeftX(result_left.x);
                    result.setLeftY(result_left.y);
                    result.setRightX(result_right.x);
                    result.setRightY(result_right.y);
                    return result;
                }
            }

            result_right = new GridPoint(-1, -1, -1);
            result_left = new GridPoint(-1, -1, -1);
            return result;

        }
        return result;
    }


    /**
     * Recolors every in-grid edge neighbor of point that equals target_value and appends it to
     * next. The same next list and map are returned.
     */
    public SearchResult expandFrontier(GridPoint point, int target_value, int new_value, List<GridPoint> next, int[] map, int rows, int cols) {
        int cur_x = point.x;
        int cur_y = point.y;
        GridPoint tmp = new GridPoint(-1, -1, -1);
        for (int i = 0; i < 4; i++) {
            int postion_x = cur_x + neighborOffsets[i][0];
            int postion_y = cur_y + neighborOffsets[i][1];
            if (!isOutOfBounds(postion_x, postion_y, rows, cols)) {
                int idx = postion_y * cols + postion_x;
                if (map[idx] == target_value) {
                    tmp = new GridPoint(postion_x, postion_y, -1);
                    next.add(tmp);
                    // Recoloring at enqueue time stops another cell of the same level from adding
                    // this neighbor a second time.
                    map[idx] = new_value;
                }
            }
        }

        SearchResult searchResult = new SearchResult();
        searchResult.setPath(next);
        searchResult.setMap(map);
        return searchResult;
    }

    /**
     * True when all four corners of the square of half-size extendPx around point lie in the grid.
     * With extendPx 0 it tests the point itself. Arguments come as cols, rows, unlike
     * isOutOfBounds.
     */
    public boolean isWindowInBounds(GridPoint point, int extendPx, int cols, int rows) {
        GridPoint left_up = new GridPoint(point.x - extendPx, point.y + extendPx);
        GridPoint right_up = new GridPoint(point.x + extendPx, point.y + extendPx);

        GridPoint left_down = new GridPoint(point.x - extendPx, point.y - extendPx);
        GridPoint right_down = new GridPoint(point.x + extendPx, point.y - extendPx);

        if (((left_up.x >= 0) && (left_up.x < cols)) && ((left_up.y >= 0) && (left_up.y < rows)) && ((right_up.x >= 0) && (right_up.x < cols)) && ((right_up.y >= 0) && (right_up.y < rows)) && ((left_down.x >= 0) && (left_down.x < cols)) && ((left_down.y >= 0) && (left_down.y < rows)) && ((right_down.x >= 0) && (right_down.x < cols)) && ((right_down.y >= 0) && (right_down.y < rows)))
            return true;
        else return false;

    }

    /**
     * Arguments come as rows, cols. Valid x is 0..cols-1 and valid y is 0..rows-1. The log
     * entries, including the one for a specific coordinate, stay in a local builder and do not
     * affect the result.
     */
    public boolean isOutOfBounds(int x, int y, int rows, int cols) {
        StringBuilder logBuilder = new StringBuilder();
        if (x == 402 && y == 0) {
            logBuilder.append("isOutOfBounds: " + "错误开始了 ").append(" x ").append(x).append(" , y ").append(y).append(" , rows ").append(rows).append(" , cols ").append(cols);
        }
        if (x < 0 || y < 0 || x > cols - 1 || y > rows - 1) {
            logBuilder.append("isOutOfBounds: " + "  ").append(" x ").append(x).append(" , y ").append(y).append(" , rows ").append(rows).append(" , cols ").append(cols).append(" , ").append(x > cols - 1).append(" , ").append(y > rows - 1);
        }
        return x < 0 || y < 0 || x > cols - 1 || y > rows - 1;
    }

    /**
     * Walks along y = kx + b from middle1 in steps of extendPx, which must be positive for the
     * walk to advance. At each step it looks for an openValue cell within tolerance of the line.
     * Returns the chosen cell, or result if none was found. Does nothing when is_work is false.
     */
    public SearchResult traceLine(int[] grid, GridPoint middle1, GridPoint result, int extendPx, int cols, int rows, boolean is_work, boolean find_cross_point_flag, double k, double b, boolean flag_right) {
        GridPoint currentPoint = result;
        GridPoint tmp_middle = new GridPoint(-1, -1, -1);
        List<List<GridPoint>> scanWindow = new ArrayList<>();
        List<GridPoint> line_points = new ArrayList<>();
        if (is_work) {
            // The loop condition keeps the whole window inside the grid, so the unchecked index
            // below is valid.
            while (isWindowInBounds(middle1, extendPx, cols, rows)) {
                boolean reachedOpenValue = false;
                // 初始化扫描窗口
                scanWindow = new ArrayList<>();
                for (int i = 0; i < extendPx * 2 + 1; i++) {
                    scanWindow.add(new ArrayList<>());
                }
                for (int i = 0; i < extendPx * 2 + 1; i++) {
                    for (int j = 0; j < extendPx * 2 + 1; j++) {
                        scanWindow.get(i).add(new GridPoint(-1, -1, -1));

                    }
                }
                // i offsets x and j offsets y, so the window is scanned column by column. The
                // first openValue cell in that order becomes the seed.
                for (int i = 0; i < extendPx * 2 + 1; i++) {
                    for (int j = 0; j < extendPx * 2 + 1; j++) {
                        scanWindow.get(i).get(j).x = middle1.x - extendPx + i;
                        scanWindow.get(i).get(j).y = middle1.y - extendPx + j;
                        int index = scanWindow.get(i).get(j).y * cols + scanWindow.get(i).get(j).x;
                        if (grid[index] == openValue) {
                            tmp_middle.x = scanWindow.get(i).get(j).x;
                            tmp_middle.y = scanWindow.get(i).get(j).y;
                            tmp_middle.value = grid[index];
                            reachedOpenValue = true;
                            find_cross_point_flag = true; // 找到交叉点标志 true
                            break;
                        }
                    }
                    if (reachedOpenValue) break;
                }
                if (reachedOpenValue) {
                    // 以交叉点为中心的 11*11 窗口
                    scanWindow = new ArrayList<>();
                    // The 11x11 window around the seed can reach past the grid, so each cell is
                    // bounds-checked on its own.
                    for (int i = 0; i < 11; i++) {
                        scanWindow.add(new ArrayList<>());
                    }
                    for (int i = 0; i < 11; i++) {
                        for (int j = 0; j < 11; j++) {
                            scanWindow.get(i).add(new GridPoint(-1, -1, -1));

                        }
                    }

                    List<GridPoint> frontierPoints = new ArrayList<>();
                    for (int i = 0; i < 11; i++) {
                        for (int j = 0; j < 11; j++) {
                            scanWindow.get(i).get(j).x = tmp_middle.x - 5 + i;
                            scanWindow.get(i).get(j).y = tmp_middle.y - 5 + j;

                            // only add points inside the map and not outside
                            if (isWindowInBounds(scanWindow.get(i).get(j), 0, cols, rows)) {
                                int index = scanWindow.get(i).get(j).y * cols + scanWindow.get(i).get(j).x;
                                if (grid[index] == openValue) {
                                    GridPoint tmp_frontier_point = new GridPoint(-1, -1, -1);
                                    tmp_frontier_point.x = scanWindow.get(i).get(j).x;
                                    tmp_frontier_point.y = scanWindow.get(i).get(j).y;
                                    tmp_frontier_point.value = openValue;
                                    frontierPoints.add(tmp_frontier_point);
                                }
                            }
                        }
                    }

                    line_points = new ArrayList<>();
                    for (int i = 0; i < frontierPoints.size(); i++) {

                        //计算开放点到目标轮廓线的距离
                        float dist = (float) ((Math.abs(frontierPoints.get(i).getX() * k - frontierPoints.get(i).getY() + b)) / Math.sqrt(k * k + 1));

                        //扫描窗口中开放点到边线的距离如果小于阈值,则认为在轮廓线上
                        float threshold = tolerance;
                        if (dist < threshold) {
                            line_points.add(frontierPoints.get(i));
                        }
                    }
                    if (line_points.size() > 0) {

                        // Candidates are ranked by Manhattan distance to the current, already
                        // advanced middle1. On a tie the earliest one in scan order is kept.
                        float min_dist = Math.abs(line_points.get(0).getX() - middle1.x) + Math.abs(line_points.get(0).getY() - middle1.y); //初始化为第一个点的距离
                        currentPoint = line_points.get(0);
                        // 遍历查找最近的窗口边缘点
                        for (int i = 0; i < line_points.size(); i++) {
                            //middle1是起始点  line_points[i]是边缘点
                            // 计算曼哈顿距离
                            float tmp_min_dist = Math.abs(line_points.get(i).getX() - middle1.x) + Math.abs(line_points.get(i).getY() - middle1.y);
                            if (tmp_min_dist < min_dist) {
                                currentPoint = line_points.get(i);
                                min_dist = tmp_min_dist;
                            }
                        }
                    } else {
                        // Open cells were found, but none lies near the line, so the walk goes on.
                        reachedOpenValue = false;
                        find_cross_point_flag = false;
                    }
                }
                // Advances middle1 by extendPx along the dominant axis. For k = 0.5, b = 2,
                // extendPx = 3 and middle1 (4,4) going right, x becomes 7 and y becomes round(5.5)
                // = 6.
                if (reachedOpenValue) {
                    break;
                } else {
                    // k <= 1
                    if (Math.abs(k) <= 1.0) {
                        if (flag_right) {
                            middle1.x = middle1.x + extendPx;      //更新middle1
                            middle1.y = (int) (Math.round(middle1.x * k + b)); // y=k*x+b
                        }
                        if (!flag_right) {
                            middle1.x = middle1.x - extendPx;      //更新middle1
                            middle1.y = (int) (Math.round(middle1.x * k + b));   //求纵坐标
                        }
                    } else {
                        if (flag_right) {
                            middle1.y = middle1.y + extendPx;      //更新middle1
                            middle1.x = (int) (Math.round((middle1.y - b) / k)); // x
                        }

                        if (!flag_right) {
                            middle1.y = middle1.y - extendPx;      //更新middle1
                            middle1.x = (int) (Math.round((middle1.y - b) / k));
                        }
                    }

                }
            }

        }
        // If the window leaves the grid before a hit, the point is the fallback result and the
        // flag keeps its last value.
        SearchResult searchResult = new SearchResult();
        searchResult.setPoint(currentPoint);
        searchResult.setFound(find_cross_point_flag);
        return searchResult;
    }

    /**
     * Confirms that every in-grid cell of the square of half-size extendPx around startPoint holds
     * areaValue. If startPoint's own value is not areaValue, it returns found false with a null
     * point.
     */
    public SearchResult scanWindow(GridPoint startPoint, int[] grid, int extendPx, int rows, int cols) {
        SearchResult searchResult = new SearchResult();
        if (startPoint.value == areaValue) {
            List<List<GridPoint>> scanWindow = new ArrayList<>();


            for (int i = 0; i < extendPx * 2 + 1; i++) {

                scanWindow.add(new ArrayList<>());
            }
            for (int i = 0; i < extendPx * 2 + 1; i++) {
                for (int j = 0; j < extendPx * 2 + 1; j++) {
                    scanWindow.get(i).add(new GridPoint(-1, -1, -1));

                }
            }
            for (int i = 0; i < extendPx * 2 + 1; i++) {
                for (int j = 0; j < extendPx * 2 + 1; j++) {
                    scanWindow.get(i).get(j).x = startPoint.x - extendPx + i;
                    scanWindow.get(i).get(j).y = startPoint.y - extendPx + j;

                    // only add points inside the map and not outside
                    if (isWindowInBounds(scanWindow.get(i).get(j), 0, cols, rows)) {
                        scanWindow.get(i).get(j).value = grid[scanWindow.get(i).get(j).y * cols + scanWindow.get(i).get(j).x];
                        if (scanWindow.get(i).get(j).value != areaValue) {
                            // The caller's point is changed, not a copy. findContourLine relies on
                            // this fillValue to keep its walk going.
                            startPoint.value = fillValue;
                            searchResult.setFound(false);
                            searchResult.setPoint(startPoint);
                            return searchResult;
                        }
                    }
                }
            }
            searchResult.setFound(true);
            searchResult.setPoint(startPoint);
            return searchResult;

        } else {
            return searchResult;
        }

    }

    /**
     * Inner, non-static class, so each instance belongs to a ContourLineFinder. The flood methods
     * fill path and map, traceLine and scanWindow fill point and found, and findContourLine fills
     * found and the left/right coordinates.
     */
    public class SearchResult {
        private int leftX;
        private int leftY;
        private int rightX;
        private int rightY;
        private boolean found;
        private GridPoint point;
        private int[] map;
        private List<GridPoint> path;

        public int getLeftX() {
            return leftX;
        }

        public int getLeftY() {
            return leftY;
        }

        public GridPoint getPoint() {
            return point;
        }

        public int[] getMap() {
            return map;
        }

        public List<GridPoint> getPath() {
            return path;
        }

        public int getRightX() {
            return rightX;
        }

        public int getRightY() {
            return rightY;
        }

        public boolean isFound() {
            return found;
        }

        public void setFound(boolean searchSuccess) {
            this.found = searchSuccess;
        }

        public void setLeftX(int leftX) {
            this.leftX = leftX;
        }

        public void setLeftY(int leftY) {
            this.leftY = leftY;
        }

        public void setPoint(GridPoint point) {
            this.point = point;
        }

        public void setMap(int[] map1) {
            this.map = map1;
        }


        public void setPath(List<GridPoint> path) {
            this.path = path;
        }

        public void setRightX(int rightX) {
            this.rightX = rightX;
        }

        public void setRightY(int rightY) {
            this.rightY = rightY;
        }
    }

    /**
     * Cell coordinates plus a value, defaulting to (-1, -1, noValue). equals compares all three
     * fields.
     */
    public static class GridPoint {
        private int x = -1;
        private int y = -1;
        private int value = noValue;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || GridPoint.class != obj.getClass()) {
                return false;
            }
            GridPoint gridPoint = (GridPoint) obj;
            return x == gridPoint.x && y == gridPoint.y && value == gridPoint.value;
        }

        public int getValue() {
            return value;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        @Override
        public String toString() {
            return "TPoint{" +
                    "x=" + x +
                    ", y=" + y +
                    ", value=" + value +
                    '}';
        }

        public GridPoint() {
        }

        public GridPoint(int x, int y) {
            this.x = x;
            this.y = y;
        }

        public GridPoint(int x, int y, int value) {
            this.x = x;
            this.y = y;
            this.value = value;
        }

    }
}
